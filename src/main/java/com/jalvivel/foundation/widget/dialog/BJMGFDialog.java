/*
 * A dialog whose body is a single page. onCreate builds an empty container and its PageManager;
 * onStart asks createPage for a page of the dialog's type and opens it; onStop clears it. Each
 * show therefore starts from a fresh page. Subclasses override createPage to add page types, and
 * an unknown type leaves the dialog empty.
 */
package com.jalvivel.foundation.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.jalvivel.foundation.ui.page.BaseDialogPage;
import com.jalvivel.foundation.ui.page.PageManager;
import com.obbedex.ft_tipsdialog.ReflectResourceId;

/**
 * An SDK dialog that shows one page chosen by its type. This one knows page 12, the network
 * notice; BJMGFExDialog adds the account pages.
 */
public class BJMGFDialog extends Dialog {
    protected final Context context;
    protected final Activity activity;
    protected final int pageType;
    protected PageManager pageManager;

    public BJMGFDialog(Context context, Activity activity, int pageType) {
        // The activity, when given, is used as the window's context; the style is looked up by its
        // resource name.
        super(activity != null ? activity : context, ReflectResourceId.getStyleId(context, "ft_tipsdialog_basestyle_Dialog"));
        this.context = activity != null ? activity : context;
        this.activity = activity;
        this.pageType = pageType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(context);
        setContentView(container);
        // The PageManager exists only once the dialog is created, so getPageManager returns null
        // before that.
        pageManager = new PageManager(container);
    }

    /** Each show opens a new page of the dialog's type; each dismiss closes it. */
    @Override
    protected void onStart() {
        super.onStart();
        BaseDialogPage page = createPage(pageType);
        if (page != null) {
            pageManager.openPage(page);
        }
    }

    protected BaseDialogPage createPage(int pageType) {
        // Only type 12 is known here. Any other type gives null, which onStart skips.
        if (pageType != 12) {
            return null;
        }
        return new BaseDialogPage(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_network_page"), context,
                pageManager, this) {
            @Override
            public void setView() {
                getView("bjmgf_sdk_close_button").setOnClickListener(v -> quit());
            }
        };
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Destroys the page, which closes its progress dialog and stops it hearing events.
        pageManager.clear();
    }

    public int getPageType() {
        return pageType;
    }

    public PageManager getPageManager() {
        return pageManager;
    }
}
