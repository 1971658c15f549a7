package com.jalvivel.foundation.ui.page;

import android.view.ViewGroup;

/** Holds the page a dialog shows, in the dialog's container. */
public class PageManager {
    private final ViewGroup container;
    private BaseDialogPage currentPage;

    public PageManager(ViewGroup container) {
        this.container = container;
    }

    /** Replaces the page on show with this one. */
    public void openPage(BaseDialogPage page) {
        clear();
        currentPage = page;
        container.addView(page.createView(container));
    }

    public BaseDialogPage getCurrentPage() {
        return currentPage;
    }

    public void clear() {
        if (currentPage != null) {
            currentPage.onDestroy();
            container.removeAllViews();
            currentPage = null;
        }
    }
}
