/*
 * Shows a welcome line with the current passport's account name, then closes itself. onCreate
 * builds the text once, while onStart posts SDK event 14 and schedules the dismissal each time the
 * dialog is shown. Resources are looked up by name through ReflectResourceId.
 */
package com.obbedex.sdk.global.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.dratetor.language.loader.LanguageLoader;
import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.obbedex.ft_tipsdialog.ReflectResourceId;

import de.greenrobot.event.EventBus;

/** Greets the account that just logged in for two seconds (event 14 when shown). */
public class WelComeDialog extends Dialog {
    private static final long SHOW_MS = 2000;

    public WelComeDialog(Activity activity) {
        super(activity, ReflectResourceId.getStyleId(activity, "ft_tipsdialog_basestyle_Dialog"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ReflectResourceId.getLayoutId(getContext(), "bjmgf_sdk_welcome_page"));
        // With no current passport the name is empty, so the greeting ends with a lone space.
        PassPort passport = BaseSdkTools.getInstance().getCurrentPassPort();
        ((TextView) findViewById(ReflectResourceId.getViewId(getContext(), "bjmgf_sdk_comeBack_login_dialog_textViewId")))
                .setText(LanguageLoader.getInstance().getString("bjmgf_sdk_welcome_to_game") + " "
                        + (passport == null ? "" : passport.getPp()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().post(new BJMGFSdkEvent(14));
        // Posted on the decor view, so dismiss runs on the UI thread about SHOW_MS (2000 ms) after
        // each start.
        getWindow().getDecorView().postDelayed(this::dismiss, SHOW_MS);
    }
}
