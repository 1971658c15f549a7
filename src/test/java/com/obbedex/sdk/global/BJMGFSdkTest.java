/*
 * End-to-end account tests for the BJMGFSdk singleton, run against StandInServer and the accounts
 * in AccountRoutes. Each test builds an AccountTestSupport and drives the SDK through public calls
 * or by typing into and clicking its dialogs. Sign-in screens are answered through
 * onActivityResult. Tests then check listener events, bind results, the current passport and
 * locally saved accounts. The passport, online flag, Facebook token, language and server id live
 * in singletons, so the bind-conflict test switches accounts and builds a second support object
 * within one test.
 */
package com.obbedex.sdk.global;

import static com.obbedex.sdk.global.AccountTestSupport.await;
import static com.obbedex.sdk.global.AccountTestSupport.click;
import static com.obbedex.sdk.global.AccountTestSupport.dialog;
import static com.obbedex.sdk.global.AccountTestSupport.text;
import static com.obbedex.sdk.global.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dratetor.language.loader.LanguageLoader;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.jalvivel.foundation.bean.AppGameInfo;
import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.event.AccountBindListCallback;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.utils.AccountUtil;
import com.obbedex.sdk.global.app.BJMGFSdk;
import com.obbedex.sdk.language.LanguageHelper;
import com.twitter.sdk.ShareCallBackListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.AccountRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BJMGFSdkTest {
    private final BJMGFSdk sdk = BJMGFSdk.getInstance();

    /**
     * Read fresh on each call, because login, bind and switchAccount replace the current passport.
     */
    private static PassPort passport() {
        return BaseSdkTools.getInstance().getCurrentPassPort();
    }

    /** The result that the sign-in screen opened last gets back. */
    private static void answer(AccountTestSupport t, int requestCode, int resultCode, Intent data) {
        // Takes the pending started activity first, failing if none was started. Only then is the
        // result delivered to the SDK and its posted work run.
        Intent started = shadowOf(t.activity).getNextStartedActivityForResult().intent;
        assertNotNull(started);
        BJMGFSdk.getInstance().onActivityResult(requestCode, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the SDK and logs in with tryLogin, returning once the online flag is set. The tests
     * that use it treat this account as a guest.
     */
    private AccountTestSupport guest() throws Exception {
        AccountTestSupport t = new AccountTestSupport().started();
        sdk.tryLogin(t.activity);
        await(() -> BaseSdkTools.getInstance().isCurrUserStatusOnLine);
        return t;
    }

    @Test
    public void initSdkFetchesConfigInitsChecksVersionThenIsDone() throws Exception {
        // Cleared before construction so only this init's traffic is checked. The order asserted
        // is remote config first, then init, then appCheck.
        StandInServer.requests.clear();
        AccountTestSupport t = new AccountTestSupport().started();
        List<String> paths = new ArrayList<>();
        StandInServer.requests.forEach(r -> paths.add(r.path));
        assertTrue(paths.toString(), paths.indexOf("/gf/app/sdk/init.do") > paths.indexOf("/version/HWY_mys_mys/client/sdk_android_us/1/clientConf.json"));
        assertTrue(paths.toString(), paths.indexOf("/gf/app/sdk/appCheck.do") > paths.indexOf("/gf/app/sdk/init.do"));
        // Init must end with no dialog showing.
        assertFalse(dialog().isShowing());
        assertEquals("1.0.0", t.activity.getString(R.string.bjmgf_sdk_version));
    }

    @Test
    public void loginPageShowsWrongPasswordThenLogsIn() throws Exception {
        // The account exists on the server before start. A wrong password shows the server's
        // message in the error text and keeps the page open.
        AccountRoutes.addAccount("ann@example.com", "secret12");
        AccountTestSupport t = new AccountTestSupport().started();
        sdk.login(t.activity);
        Dialog page = dialog();
        type(page, "bjmgf_sdk_account_login_nameEditTextId", "ann@example.com");
        type(page, "bjmgf_sdk_account_login_passwordEditTextId", "wrong123");
        click(page, "bjmgf_sdk_account_login_buttonId");
        await(() -> !text(page, "bjmgf_sdk_account_login_errorTextViewId").isEmpty());
        assertEquals("wrong password", text(page, "bjmgf_sdk_account_login_errorTextViewId"));

        type(page, "bjmgf_sdk_account_login_passwordEditTextId", "secret12");
        click(page, "bjmgf_sdk_account_login_buttonId");
        // A successful login fires events "3:5" and "14:" and closes the page. The passport holds
        // the account name, and the password is saved locally under the uid.
        await(() -> t.events.contains("3:5") && t.events.contains("14:"));
        assertFalse(page.isShowing());
        assertEquals("ann@example.com", passport().getPp());
        assertEquals("secret12", AccountUtil.getPassportByUid(t.activity, passport().getUid()).getPassWord());
    }

    @Test
    public void guestLoginFromTheLoginPage() throws Exception {
        AccountTestSupport t = new AccountTestSupport().started();
        sdk.login(t.activity);
        click(dialog(), "bjmgf_sdk_account_login_guestButtonId");
        await(() -> t.events.contains("14:"));
        // Either event 3:17 or 3:6 is accepted for the guest login, and the passport type reads
        // "Guest".
        assertTrue(t.events.toString(), t.events.contains("3:17") || t.events.contains("3:6"));
        assertEquals("Guest", BaseSdkTools.getInstance().getCurrentPassportType(t.activity));
    }

    @Test
    public void logoutSignsOutClearsSessionAndTellsTheGame() throws Exception {
        AccountTestSupport t = new AccountTestSupport().started();
        sdk.FacebookLoginAndBind(t.activity, "facebook_login");
        // 64206 is the request code for the Facebook sign-in screen. The "user" extra becomes the
        // access token "fb-token:" plus the user.
        answer(t, 64206, Activity.RESULT_OK, new Intent().putExtra("user", "fred"));
        await(() -> t.results.contains("success:facebook_login"));
        assertEquals("fb-token:fred", LoginManager.getInstance().getAccessToken());

        // Switching account fires event 8, marks the user offline, drops the passport and clears
        // the Facebook token.
        sdk.switchAccount(t.activity);
        assertTrue(t.events.contains("8:"));
        assertFalse(BaseSdkTools.getInstance().isCurrUserStatusOnLine);
        assertNull(passport());
        assertNull(LoginManager.getInstance().getAccessToken());
    }

    @Test
    public void signInLoginsBindsAndTheirCancels() throws Exception {
        AccountTestSupport t = guest();
        sdk.GoogleLoginAndBind(t.activity, "google_bind");
        answer(t, 9001, Activity.RESULT_OK, new Intent().putExtra("authAccount", "gail@example.com"));
        // A google_bind on the guest is reported with the type wish_account_bind.
        await(() -> t.results.contains("success:wish_account_bind"));

        sdk.GoogleLoginAndBind(t.activity, "google_login");
        answer(t, 9001, Activity.RESULT_CANCELED, null);
        // A cancelled Google sign-in reports an error with an empty code. A cancelled Facebook
        // sign-in reports onCancel instead.
        assertTrue(t.results.toString(), t.results.contains("error::google sign-in cancelled"));
        sdk.FacebookLoginAndBind(t.activity, "facebook_login");
        answer(t, 64206, Activity.RESULT_CANCELED, null);
        assertTrue(t.results.contains("cancel"));

        // the Google account bound above now logs its own game account in
        sdk.GoogleLoginAndBind(t.activity, "google_login");
        // The guest's account name is read before answering. After logging in with the Google
        // account bound to it, the passport keeps that same name.
        String guestPp = passport().getPp();
        answer(t, 9001, Activity.RESULT_OK, new Intent().putExtra("authAccount", "gail@example.com"));
        await(() -> t.results.contains("success:google_login"));
        assertEquals(guestPp, passport().getPp());
    }

    @Test
    public void bindConflictsShowTheHintDialog() throws Exception {
        AccountTestSupport t = guest();
        sdk.GoogleLoginAndBind(t.activity, "google_bind");
        answer(t, 9001, Activity.RESULT_OK, new Intent().putExtra("authAccount", "gwen@example.com"));
        await(() -> t.results.contains("success:wish_account_bind"));
        // Binding a second Google account to a guest that already has one shows the unbind hint
        // alert.
        sdk.GoogleLoginAndBind(t.activity, "google_bind");
        answer(t, 9001, Activity.RESULT_OK, new Intent().putExtra("authAccount", "gina@example.com"));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && LanguageLoader.getInstance().getString("bjmgf_sdk_dialog_account_unbind")
                .contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));

        // After switching away and logging in again, binding the Facebook user already used for
        // login shows the bind hint alert. Its negative button clears the Facebook token.
        sdk.switchAccount(t.activity);
        AccountTestSupport other = guest();
        sdk.FacebookLoginAndBind(other.activity, "facebook_login");
        answer(other, 64206, Activity.RESULT_OK, new Intent().putExtra("user", "fiona"));
        await(() -> other.results.contains("success:facebook_login"));
        sdk.switchAccount(other.activity);
        sdk.tryLogin(other.activity);
        await(() -> BaseSdkTools.getInstance().isCurrUserStatusOnLine);
        sdk.FacebookLoginAndBind(other.activity, "facebook_bind");
        answer(other, 64206, Activity.RESULT_OK, new Intent().putExtra("user", "fiona"));
        await(() -> LanguageLoader.getInstance().getString("bjmgf_sdk_dialog_account_bind")
                .contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(LoginManager.getInstance().getAccessToken());
    }

    /** Page 21: the email code with its countdown, then the password, confirmed. */
    private static Dialog confirmWithEmailCode(String email, String password) {
        Dialog page = dialog();
        type(page, "bjmgf_sdk_register_email_ed", email);
        click(page, "bjmgf_sdk_register_get_checkCode_bt");
        // Waits for two things: the server has issued a code for this email, and the button shows
        // a countdown of the form "Resend (n s)". The button must stay disabled while counting.
        await(() -> AccountRoutes.checkCode(email) != null
                && text(page, "bjmgf_sdk_register_get_checkCode_bt").matches("Resend \\(\\d+ s\\)"));
        assertFalse(AccountTestSupport.view(page, "bjmgf_sdk_register_get_checkCode_bt").isEnabled());
        // The code is read back from the server's records, so what is typed is exactly what was
        // issued.
        type(page, "bjmgf_sdk_register_checkCode_ed", AccountRoutes.checkCode(email));
        type(page, "bjmgf_sdk_register_password_ed", password);
        type(page, "bjmgf_sdk_register_confirm_password_ed", password);
        click(page, "bjmgf_sdk_register_confirm_btn");
        return page;
    }

    @Test
    public void wishAccountBindThroughTheChoiceDialogAndEmailCode() throws Exception {
        AccountTestSupport t = guest();
        sdk.bindAndLoginWishAccount(t.activity, "wish_account_bind");
        // When binding, the choice alert asks whether the user has an account. Its negative button
        // opens the email registration page.
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(LanguageLoader.getInstance().getString("bjmgf_sdk_dialog_has_wish_id"),
                shadowOf(choice).getMessage().toString());
        choice.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog page = confirmWithEmailCode("wes@example.com", "abc12345");
        await(() -> t.results.contains("success:wish_account_bind"));
        assertFalse(page.isShowing());
        assertEquals("wes@example.com", passport().getPp());
        // the bound account is saved under its uid, in place of the guest it was
        assertEquals("wes@example.com", AccountUtil.getPassportByUid(t.activity, passport().getUid()).getPp());

        // With an empty server id, the positive button of wish_account_login opens the login page
        // with the guest button hidden.
        AppGameInfo.getInstance().setServerId("");
        sdk.bindAndLoginWishAccount(t.activity, "wish_account_login");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, AccountTestSupport.view(dialog(), "bjmgf_sdk_account_login_guestButtonId").getVisibility());
        // the choice's other button registers a new account, saved with its password
        sdk.bindAndLoginWishAccount(t.activity, "wish_account_login");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirmWithEmailCode("rae@example.com", "xyz98765");
        await(() -> "rae@example.com".equals(passport().getPp()));
        assertEquals("xyz98765", AccountUtil.getPassportByUid(t.activity, passport().getUid()).getPassWord());
        // With a server id set, the same call shows the login name field without any button being
        // pressed.
        AppGameInfo.getInstance().setServerId("s1");
        sdk.bindAndLoginWishAccount(t.activity, "wish_account_login");
        assertTrue(AccountTestSupport.view(dialog(), "bjmgf_sdk_account_login_nameEditTextId").isShown());
    }

    @Test
    public void tryLoginBindListExitAndLanguage() throws Exception {
        List<String> lists = new ArrayList<>();
        AccountBindListCallback cb = new AccountBindListCallback() {
            public void onSuccess(String result) { lists.add(result); }
            public void onError(String code, String msg) { lists.add("error:" + code); }
        };
        AccountTestSupport t = new AccountTestSupport().started();
        sdk.getAccountBindingList(t.activity, cb);
        // Before login the binding list fails with code 1. After tryLogin, the guest's list is the
        // empty "[]".
        await(() -> lists.contains("error:1"));
        sdk.tryLogin(t.activity);
        await(() -> BaseSdkTools.getInstance().isCurrUserStatusOnLine);
        assertTrue(t.events.toString(), t.events.contains("3:17") || t.events.contains("3:6"));
        sdk.getAccountBindingList(t.activity, cb);
        await(() -> lists.contains("[]"));

        sdk.sdkExit(t.activity);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit the game?", shadowOf(exit).getMessage().toString());
        // The negative button on the exit alert must not report event 5.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(t.events.contains("5:"));

        // The chosen language is read back from LanguageHelper, and strings load for it. The
        // language is set back to English because it stays in singletons that later tests read.
        sdk.setLanguage(t.activity, "de");
        assertEquals("de", LanguageHelper.getInstance().getLanguage());
        assertEquals("Email", LanguageLoader.getInstance().getString("ft_sdk_rule_login_dialog_mail"));
        sdk.setLanguage(t.activity, "en");
    }

    @Test
    public void facebookAndTwitterShareAnswerSuccessOrFailure() throws Exception {
        AccountTestSupport t = new AccountTestSupport().started();
        List<String> shares = new ArrayList<>();
        FacebookCallback<Object> fb = new FacebookCallback<Object>() {
            public void onSuccess(Object o) { shares.add("fb:100"); }
            public void onCancel() { shares.add("fb:101"); }
            public void onError(FacebookException e) { shares.add("fb:101:" + e.getMessage()); }
        };
        ShareCallBackListener tw = new ShareCallBackListener() {
            public void shareSuccess() { shares.add("tw:100"); }
            public void shareError() { shares.add("tw:101"); }
            public void shareCancel() { shares.add("tw:101:cancel"); }
        };
        // 64207 and 140 are the request codes answered for the Facebook and Twitter share screens.
        // An empty url fails at once without starting a screen, which is why the failures follow
        // each success in the list.
        sdk.share("https://example.com/game", fb);
        answer(t, 64207, Activity.RESULT_OK, null);
        sdk.share("", fb);
        sdk.twitterShare("https://example.com/game", tw);
        answer(t, 140, Activity.RESULT_OK, null);
        sdk.twitterShare("", tw);
        assertEquals("[fb:100, fb:101:invalid share url: , tw:100, tw:101]", shares.toString());
    }
}
