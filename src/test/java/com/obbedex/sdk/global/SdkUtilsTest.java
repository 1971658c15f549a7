/*
 * Robolectric tests of the static helpers in SdkUtils: version comparison, the update check on a
 * server reply and the passport type code taken from the account's suffix. They also cover the
 * per-type dialog check, the delayed guest-upgrade dialog, detection of a Google account on the
 * device and CustomerDialog's item clicks. Most tests build their own Activity, and only the
 * guest-upgrade test logs in through AccountTestSupport.
 */
package com.obbedex.sdk.global;

import static com.obbedex.sdk.global.AccountTestSupport.await;
import static com.obbedex.sdk.global.AccountTestSupport.click;
import static com.obbedex.sdk.global.AccountTestSupport.dialog;
import static com.obbedex.sdk.global.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.widget.dialog.BJMGFDialog;
import com.obbedex.ft_tipsdialog.ReflectResourceId;
import com.obbedex.sdk.global.app.BJMGFSdk;
import com.obbedex.sdk.global.ui.base.BJMGFExDialog;
import com.obbedex.sdk.global.ui.widget.CustomerDialog;
import com.obbedex.sdk.global.utils.SdkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkUtilsTest {

    @Test
    public void compareVersionComparesPartsByLengthThenTextThenCount() throws Exception {
        // A positive result means the second version is newer. Parts are compared by length first,
        // so "2" loses to "10" even though "2" is greater as text.
        assertTrue(SdkUtils.compareVersion("1.2", "1.10") > 0);
        assertTrue(SdkUtils.compareVersion("1.10", "1.9") < 0);
        // When the shared parts are equal, the version with fewer parts counts as older: "1.2"
        // against "1.2.1" is positive.
        assertTrue(SdkUtils.compareVersion("1.2", "1.2.1") > 0);
        assertEquals(0, SdkUtils.compareVersion("2.0.1", "2.0.1"));
        try {
            // A null argument throws rather than returning a value, and the test checks the exact
            // message.
            SdkUtils.compareVersion(null, "1");
            throw new AssertionError("no exception");
        } catch (Exception e) {
            assertEquals("compareVersion error:illegal params.", e.getMessage());
        }
    }

    @Test
    public void isUpdateVersionOnlyForANewerServerVersion() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty reply, an empty version and versions not newer than the app all give null. Only
        // the last reply, "2.1", gives an update object, and its force flag carries the 1.
        assertNull(SdkUtils.isUpdateVersion(activity, ""));
        assertNull(SdkUtils.isUpdateVersion(activity, "{\"version\":\"\"}"));
        assertNull(SdkUtils.isUpdateVersion(activity, "{\"version\":\"0.9\"}"));
        assertNull(SdkUtils.isUpdateVersion(activity, "{\"version\":\"1.0\"}"));
        assertEquals(1, SdkUtils.isUpdateVersion(activity, "{\"version\":\"2.1\",\"isForceUpdate\":1}").getIsForceUpdate());
    }

    @Test
    public void passportTypeCodeFollowsTheAccountsMark() {
        PassPort passport = new PassPort();
        BaseSdkTools.getInstance().setCurrentPassPort(passport);
        // Each pair is the passport's pp and the expected code. The suffix "@gg" gives
        // google_bind, "@fb" gives facebook_bind, a plain name gives wish_account_bind and an
        // empty pp gives an empty code.
        String[][] cases = {{"", ""}, {"ann@gg", "google_bind"}, {"ann@fb", "facebook_bind"}, {"ann", "wish_account_bind"}};
        for (String[] c : cases) {
            passport.setPp(c[0]);
            // The pp is passed as the assertion message, so a failure names the case that broke.
            assertEquals(c[0], c[1], SdkUtils.getCurrentPassportTypeCode());
        }
    }

    @Test
    public void checkDialogTypeKeepsOneOpenDialogPerType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // These calls record the answers for each mix of dialog and type. A null dialog, or an
        // unshown init dialog checked against type 1 or 7, gives false.
        assertFalse(SdkUtils.checkDialogType(null, 12));
        BJMGFDialog init = new BJMGFExDialog(activity, activity, 1, false);
        assertFalse(SdkUtils.checkDialogType(init, 1));
        assertFalse(SdkUtils.checkDialogType(init, 7));
        BJMGFDialog notice = new BJMGFDialog(activity, activity, 12);
        // A type-12 dialog checked against type 12 gives true even though it was never shown.
        assertTrue(SdkUtils.checkDialogType(notice, 12));
        assertFalse(SdkUtils.checkDialogType(init, 20));
        init.show();
        // The same init dialog gives false for type 20 while hidden and true once shown.
        assertTrue(SdkUtils.checkDialogType(init, 20));
        BJMGFDialog logout = new BJMGFDialog(activity, activity, 2);
        logout.show();
        // A shown dialog of type 2 checked against type 20 gives false, and the call also closes
        // that dialog.
        assertFalse(SdkUtils.checkDialogType(logout, 20));
        assertFalse(logout.isShowing());
    }

    @Test
    public void tryChangeDialogUpgradesTheGuestLater() throws Exception {
        // The guest must be online before the upgrade dialog can be tested, so the test logs in
        // and polls the status.
        AccountTestSupport t = new AccountTestSupport().started();
        BJMGFSdk.getInstance().tryLogin(t.activity);
        await(() -> BaseSdkTools.getInstance().isCurrUserStatusOnLine);
        Dialog before = dialog();
        // The 3000 ms delay is run on the main looper. The first idle leaves the old dialog in
        // front, and only advancing the clock by three seconds brings up the new page.
        SdkUtils.showTryChangeDialog(t.activity, 3000, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, dialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog page = dialog();
        type(page, "bjmgf_sdk_try_change_account_ed", "gus@example.com");
        type(page, "bjmgf_sdk_try_change_password_ed", "pass1234");
        type(page, "bjmgf_sdk_try_change_confirm_ed", "pass1234");
        click(page, "bjmgf_sdk_try_change_btn");
        // After submitting an email and matching passwords, the test waits for event "42:7". The
        // current passport's pp then becomes the new email and the page closes.
        await(() -> t.events.contains("42:7"));
        assertEquals("gus@example.com", BaseSdkTools.getInstance().getCurrentPassPort().getPp());
        assertFalse(page.isShowing());
    }

    @Test
    public void googleAccountOnDeviceAndCustomerDialogItems() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh Robolectric device has no accounts, and after a "com.google" account is added
        // the check turns true.
        assertFalse(SdkUtils.deviceHasGoogleAccount(activity));
        shadowOf(AccountManager.get(activity)).addAccount(new Account("ann@example.com", "com.google"));
        assertTrue(SdkUtils.deviceHasGoogleAccount(activity));

        int ok = ReflectResourceId.getViewId(activity, "bjmgf_sdk_close_button");
        // The int array lists the view ids that report clicks. Here the only id is the close
        // button in the network page layout.
        CustomerDialog dialog = new CustomerDialog(activity,
                ReflectResourceId.getLayoutId(activity, "bjmgf_sdk_network_page"), new int[]{ok});
        List<View> clicked = new ArrayList<>();
        // The listener receives the clicked view, so the test compares its id with the one it
        // passed in.
        dialog.OnItemClickListener((d, v) -> clicked.add(v));
        dialog.show();
        dialog.findViewById(ok).performClick();
        assertEquals(ok, clicked.get(0).getId());
    }
}
