/*
 * A horizontal row with a single-line text field and a button. Pressing the button runs onButton,
 * which empties the field unless a subclass overrides it.
 */
package com.jalvivel.foundation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** A text field with a button that clears it. */
public class ClearEditTextAccHint extends LinearLayout {
    protected final EditText edit;
    protected final Button button;

    public ClearEditTextAccHint(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        edit = new EditText(context);
        edit.setSingleLine(true);
        // Width 0 with weight 1 makes the field take all the space the button leaves.
        addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        button = new Button(context);
        button.setText("x");
        // The listener calls the overridable method, so a subclass can change the button's action
        // without changing the layout.
        button.setOnClickListener(v -> onButton());
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    protected void onButton() {
        edit.setText("");
    }

    public EditText getEdit() {
        return edit;
    }

    public String getEditText() {
        return edit.getText().toString();
    }
}
