/*
 * Static helpers that hide the soft keyboard when a touch lands outside a text field.
 */
package com.obbedex.sdk.global.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtil {

    /** True when a text field has the focus and the touch is outside it. */
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (!(v instanceof EditText)) {
            return false;
        }
        int[] at = new int[2];
        // The view's top-left in window coordinates is compared with the event's x and y, and the
        // edges count as inside. Example: a view at (100, 200) that is 300 wide gives x = 401
        // outside and x = 400 inside.
        v.getLocationInWindow(at);
        float x = event.getX();
        float y = event.getY();
        return x < at[0] || x > at[0] + v.getWidth() || y < at[1] || y > at[1] + v.getHeight();
    }

    public static void hideKeyboard(IBinder token, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null token or a missing input service makes this a no-op.
        if (token != null && imm != null) {
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
