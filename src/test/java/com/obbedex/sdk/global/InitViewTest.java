/*
 * Robolectric tests of the SDK's init dialog. Each test sets static update or contact state, calls
 * initSdk through the init helper and takes the latest dialog shown. It then reads the dialog's
 * views by resource name, clicks its buttons and checks the event strings that AccountTestSupport
 * records in t.events. The tests also cover the offline case and an EventBus network-loss notice.
 * tearDown clears the static state so that one test's setup never reaches the next.
 */
package com.obbedex.sdk.global;

import static com.obbedex.sdk.global.AccountTestSupport.await;
import static com.obbedex.sdk.global.AccountTestSupport.click;
import static com.obbedex.sdk.global.AccountTestSupport.text;
import static com.obbedex.sdk.global.AccountTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.obbedex.component.billing.event.GooglePayCallBack;
import com.obbedex.sdk.global.app.BJMGFSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;
import standin.AccountRoutes;

@RunWith(RobolectricTestRunner.class)
public class InitViewTest {

    @After
    public void tearDown() {
        // AccountRoutes and AppInfoData hold static values, so the update flags and the contact
        // email would otherwise carry into the next test.
        AccountRoutes.latestVersion = null;
        AccountRoutes.forceUpdate = false;
        AppInfoData.setCustomEmail("");
    }

    /**
     * All arguments are fixed except appId, so a test chooses the init outcome through appId and
     * AccountRoutes. ShadowDialog gives the init dialog that initSdk just showed.
     */
    private static Dialog init(AccountTestSupport t, String appId) {
        BJMGFSdk.getInstance().initSdk(t.activity, "gid", appId, "key", "gl", "us_googleplay", 1, 0, 1,
                t.listener, (GooglePayCallBack) null, t.bindCallback);
        return ShadowDialog.getLatestDialog();
    }

    private static boolean shown(Dialog d, String idName) {
        return view(d, idName).getVisibility() == View.VISIBLE;
    }

    @Test
    public void optionalUpdateShowsVersionAndNotNowFinishesInit() throws Exception {
        // A latestVersion of "9.9" makes the init dialog offer an update, and forceUpdate stays
        // false, so the update is optional.
        AccountRoutes.latestVersion = "9.9";
        AccountTestSupport t = new AccountTestSupport();
        Dialog page = init(t, "7");
        // The update layout appears only after the version check returns, so the test polls for
        // it.
        await(() -> shown(page, "bjmgf_sdk_init_dialog_updateLinearLayout"));
        assertEquals("A new version is available: 9.9", text(page, "bjmgf_sdk_init_dialog_textView"));
        assertEquals("Not now", text(page, "bjmgf_sdk_init_dialog_notUpdateBtn"));
        click(page, "bjmgf_sdk_init_dialog_notUpdateBtn");
        // Dismissing an optional update still finishes init: event 15 is recorded and the dialog
        // closes.
        assertTrue(t.events.contains("15:"));
        assertFalse(page.isShowing());
    }

    @Test
    public void forcedUpdateOffersCloseAndUpdateOpensTheDownload() throws Exception {
        AccountRoutes.latestVersion = "9.9";
        // With forceUpdate set, the second button reads "Close" instead of "Not now".
        AccountRoutes.forceUpdate = true;
        AccountTestSupport t = new AccountTestSupport();
        Dialog page = init(t, "7");
        EventBus.getDefault().unregister(BJMGFSdk.getInstance()); // event 2 would end the test's process
        await(() -> shown(page, "bjmgf_sdk_init_dialog_updateLinearLayout"));
        assertEquals("Close", text(page, "bjmgf_sdk_init_dialog_notUpdateBtn"));
        click(page, "bjmgf_sdk_init_dialog_updateBtn");
        // The update button starts a chooser whose wrapped VIEW intent carries a download link
        // built from the app id 7.
        Intent chooser = shadowOf(t.activity.getApplication()).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://localhost:18080/download/7.apk", view.getDataString());
        assertFalse(page.isShowing());
    }

    @Test
    public void offlineShowsNetworkTextAndRetryRunsInitAgain() throws Exception {
        AccountTestSupport t = new AccountTestSupport();
        ConnectivityManager cm = (ConnectivityManager) t.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before initSdk runs. The error text
        // below is therefore checked at once, with no await.
        shadowOf(cm).setActiveNetworkInfo(null);
        Dialog page = init(t, "7");
        assertEquals(t.activity.getString(com.sydatec.core.R.string.bjmgf_sdk_netWorkErrorStr), text(page, "bjmgf_sdk_init_dialog_textView"));
        assertEquals("Check the network and retry", text(page, "bjmgf_sdk_init_dialog_BtnByone"));
        assertTrue(shown(page, "bjmgf_sdk_init_dialog_BtnByone"));
        // The retry hides the button and shows "Initializing…" at once. Init then runs again until
        // event 15 arrives.
        view(page, "bjmgf_sdk_init_dialog_BtnByone").performClick();
        assertFalse(shown(page, "bjmgf_sdk_init_dialog_BtnByone"));
        assertEquals("Initializing…", text(page, "bjmgf_sdk_init_dialog_textView"));
        await(() -> t.events.contains("15:"));
    }

    @Test
    public void failedInitOffersCustomerServiceAndRetry() throws Exception {
        // The custom email is cleared in tearDown; here it must appear at the end of the failure
        // text.
        AppInfoData.setCustomEmail("help@example.com");
        AccountTestSupport t = new AccountTestSupport();
        // An empty appId makes init fail, which shows the single Retry button instead of the
        // update layout.
        Dialog page = init(t, "");
        await(() -> shown(page, "bjmgf_sdk_init_dialog_BtnByone"));
        assertTrue(text(page, "bjmgf_sdk_init_dialog_textView").endsWith(": help@example.com"));
        assertEquals("Retry", text(page, "bjmgf_sdk_init_dialog_BtnByone"));
    }

    @Test
    public void networkLossShowsTheNoticeAndItsReturnClosesBoth() throws Exception {
        AccountTestSupport t = new AccountTestSupport();
        Dialog page = init(t, "");
        // Posting event 26 opens a second dialog on top of the init page, so getLatestDialog now
        // returns the notice.
        EventBus.getDefault().post(new BJMGFSdkEvent(26));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The notice text has no id of its own, so it is read as the first child of the close
        // button's parent.
        assertEquals("The network is unavailable.", ((android.widget.TextView) ((android.view.ViewGroup)
                view(notice, "bjmgf_sdk_close_button").getParent()).getChildAt(0)).getText().toString());
        // Event 27 dismisses the notice and the init page together.
        EventBus.getDefault().post(new BJMGFSdkEvent(27));
        assertFalse(notice.isShowing());
        assertFalse(page.isShowing());
    }
}
