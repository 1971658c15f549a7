package com.jalvivel.foundation.ui.page;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratetor.language.loader.LanguageLoader;
import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.jalvivel.foundation.widget.dialog.BJMGFDialog;
import com.obbedex.ft_tipsdialog.ReflectResourceId;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * One page of an SDK dialog: it inflates its layout, looks its views up (onCreateView, then
 * setView), hears EventBus events while shown when it has onEventMainThread methods, and closes
 * its dialog on quit.
 */
public abstract class BaseDialogPage {
    protected Context context;
    protected PageManager pageManager;
    protected BJMGFDialog dialog;
    protected EventBus eventBus = EventBus.getDefault();
    protected Dialog mProgressDialog;
    private final int layoutId;
    private View view;

    public BaseDialogPage(int layoutId, Context context, PageManager pageManager, BJMGFDialog dialog) {
        this.layoutId = layoutId;
        this.context = context;
        this.pageManager = pageManager;
        this.dialog = dialog;
    }

    View createView(ViewGroup parent) {
        view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        onCreateView(view);
        return view;
    }

    public void onCreateView(View view) {
        try {
            eventBus.register(this);
        } catch (EventBusException e) {
            // a page with no onEventMainThread method hears nothing
        }
        setView();
    }

    public abstract void setView();

    void onDestroy() {
        dismissProgressDialog();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    public Context getContext() {
        return context;
    }

    public View getView(String idName) {
        return view.findViewById(ReflectResourceId.getViewId(context, idName));
    }

    public String getString(String name) {
        return LanguageLoader.getInstance().getString(name);
    }

    /** The page can't be left with the back key. */
    public void hideBack() {
        dialog.setCancelable(false);
    }

    public void showProgressDialog() {
        dismissProgressDialog();
        mProgressDialog = ProgressDialog.show(context, "", getString("bjmgf_sdk_please_wait"));
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /** Asks BJMGFSdk to show the welcome dialog (event 44). */
    public void openWelcomePage() {
        eventBus.post(new BJMGFSdkEvent(44));
    }

    public void quit() {
        dialog.dismiss();
    }
}
