/*
 * Reuses the clear-field row as a password field. Its button switches the text between hidden and
 * visible instead of clearing it.
 */
package com.jalvivel.foundation.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/** A password field with a button that shows or hides the password. */
public class EditTextWithVisPwd extends ClearEditTextAccHint {
    private static final int HIDDEN = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    private static final int SHOWN = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;

    public EditTextWithVisPwd(Context context, AttributeSet attrs) {
        super(context, attrs);
        edit.setInputType(HIDDEN);
        button.setText("o");
    }

    @Override
    protected void onButton() {
        // Only the exact HIDDEN type turns into SHOWN; any other input type, SHOWN included, goes
        // back to HIDDEN.
        edit.setInputType(edit.getInputType() == HIDDEN ? SHOWN : HIDDEN);
    }
}
