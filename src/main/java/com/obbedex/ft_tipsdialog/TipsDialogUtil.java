/*
 * Shows a non-cancellable alert dialog from one shared instance, with a title, a message and up to
 * two buttons whose clicks go to the ChoiceButton handler. Each showBaseDialog call clears the
 * handler and records a tag, so a caller sets the handler after showing and can later read back
 * which dialog is up through getTag.
 */
package com.obbedex.ft_tipsdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * One tips dialog at a time: a title, a message and up to two buttons. The choice handler set
 * with setChoiceButton hears which button was pressed.
 */
public class TipsDialogUtil {
    private static TipsDialogUtil instance;
    private ChoiceButton choiceButton;
    private AlertDialog dialog;
    private String tag;

    public interface ChoiceButton {
        void postiveChoice();

        void negativeChoice();
    }

    public static synchronized TipsDialogUtil getInstance() {
        if (instance == null) {
            instance = new TipsDialogUtil();
        }
        return instance;
    }

    /** An empty button text leaves that button out. */
    public void showBaseDialog(Context context, String title, String message, String negativeText,
                               String positiveText, String tag) {
        this.tag = tag;
        // Cleared on each show so that the last dialog's handler never hears this dialog's
        // buttons. setChoiceButton therefore has to come after this call.
        choiceButton = null;
        // Not cancellable, so back and outside touches do not close it. With both button texts
        // empty the dialog has no button at all.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false);
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, (d, which) -> {
                if (choiceButton != null) {
                    choiceButton.negativeChoice();
                }
            });
        }
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, (d, which) -> {
                if (choiceButton != null) {
                    choiceButton.postiveChoice();
                }
            });
        }
        dialog = builder.show();
    }

    public void setChoiceButton(ChoiceButton choiceButton) {
        this.choiceButton = choiceButton;
    }

    public String getTag() {
        return tag;
    }
}
