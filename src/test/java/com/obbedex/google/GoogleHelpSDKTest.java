/*
 * Tests Google sign-in in two places. GoogleHelpSDK checks for Play services, starts a sign-in
 * activity carrying the client id, and turns the activity result into callbacks; LoginModelImpl
 * sends the Google token to the account server. Callbacks are recorded as strings in heard, in
 * arrival order, so assertions can use positions. GoogleHelpSDK and the GoogleLoginPlusUtil
 * singleton share the host activity, which the lifecycle test checks around onDestroy.
 */
package com.obbedex.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.obbedex.google.app.GoogleHelpSDK;
import com.obbedex.google.model.impl.LoginModelImpl;
import com.obbedex.google.utils.GoogleLoginPlusUtil;
import com.obbedex.google.utils.google.GoogleLoginCallBack;
import com.obbedex.http.callback.BaseResultCallbackListener;
import com.obbedex.sdk.global.AccountTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GoogleHelpSDKTest {
    private final List<String> heard = new ArrayList<>();
    private final GoogleLoginCallBack callBack = new GoogleLoginCallBack() {
        public void onGoogleLoginSuccess(String token) { heard.add("google:" + token); }
        public void onGoogleLoginFail(String msg) { heard.add("googleFail:" + msg); }
        public void onGameLoginSuccess() { heard.add("game"); }
        public void onGameLoginFail(String msg) { heard.add("gameFail:" + msg); }
    };

    @Test
    public void loginFlowChecksServicesThenSignsInAndLogsTheGameIn() throws Exception {
        StandInServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoogleHelpSDK sdk = new GoogleHelpSDK();
        sdk.initGoogleLogin(activity);
        sdk.googleLoinFlow(activity, callBack);
        // With no Play services package installed, the flow fails at once with one message and
        // starts no sign-in.
        assertEquals("[googleFail:current devices google services not support]", heard.toString());

        // Installing a package under this name is enough for the service check. After it, the flow
        // starts a sign-in activity for result whose intent carries the configured client id.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(activity.getPackageManager()).installPackage(gms);
        sdk.setClientIdAnd64Key("cid-1", "key");
        sdk.googleLoinFlow(activity, callBack);
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("cid-1", signIn.getStringExtra("clientId"));
        // 9001 is the request code the result is matched on. An OK result yields a Google token
        // and then the game login, so "game" ends the wait, and the token sits at index 1 after
        // the earlier failure.
        sdk.onActivityResult(9001, Activity.RESULT_OK, new Intent().putExtra("authAccount", "zoe@example.com"));
        AccountTestSupport.await(() -> heard.contains("game"));
        assertEquals("google:gg-token:zoe@example.com", heard.get(1));

        sdk.setClientIdAnd64Key("cid-4471.apps.test", "key");
        // googleLogin alone also starts sign-in with the latest client id. A cancelled result with
        // no data gives the cancel message as the last failure heard.
        sdk.googleLogin(activity, callBack);
        signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("cid-4471.apps.test", signIn.getStringExtra("clientId"));
        sdk.onActivityResult(9001, Activity.RESULT_CANCELED, null);
        assertEquals("googleFail:google sign-in cancelled", heard.get(heard.size() - 1));
    }

    @Test
    public void lifecycleReachesTheHelperOnlyAfterInit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Destroying a GoogleHelpSDK that was never initialized leaves the helper's activity set.
        // Only an initialized one clears it.
        GoogleLoginPlusUtil.getInstance().initGoogleLogin(activity);
        new GoogleHelpSDK().onDestroy();
        assertSame(activity, GoogleLoginPlusUtil.getInstance().getActivity());
        GoogleHelpSDK sdk = new GoogleHelpSDK();
        sdk.initGoogleLogin(activity);
        sdk.onDestroy();
        assertNull(GoogleLoginPlusUtil.getInstance().getActivity());
    }

    @Test
    public void changeStateLoginSendsAnEmptyToken() throws Exception {
        StandInServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PassPort passport = new PassPort();
        passport.setToken("tok-1");
        BaseSdkTools.getInstance().setCurrentPassPort(passport);
        List<String> codes = new ArrayList<>();
        BaseResultCallbackListener listener = new BaseResultCallbackListener() {
            public void onSuccess(Object result, int action, String url) { codes.add(action + url); }
            public void onError(Call call, String code, Exception e, int action, String url) { codes.add("error"); }
        };
        // The first pass sends the current passport's token with no changeState field. The second
        // sends an empty or absent token with changeState "0". Each pass waits until codes holds
        // one more entry than before.
        for (boolean changeState : new boolean[]{false, true}) {
            StandInServer.requests.clear();
            new LoginModelImpl().requestGoogleLogin(activity, "gg-token:yan@example.com", listener, changeState);
            AccountTestSupport.await(() -> codes.size() == (changeState ? 2 : 1));
            StandInServer.Request sent = StandInServer.requests.get(0);
            // An absent token is read as empty, so both forms pass when changeState is true.
            assertEquals(changeState ? "" : "tok-1", sent.get("token") == null ? "" : sent.get("token"));
            assertEquals(changeState ? "0" : null, sent.get("changeState"));
            // client_id comes from the model itself, not from any client id set on GoogleHelpSDK.
            assertEquals("sydatec-core-server.apps.example", sent.get("client_id"));
        }
        // Success entries are the action number followed by the url, so this request reports
        // action 85.
        assertEquals("85/gf/pp/sdk/googlelogin.do", codes.get(1));
        shadowOf(Looper.getMainLooper()).idle();
        // Index 0 is the second pass's request, because the list was cleared before each pass.
        assertNotNull(StandInServer.requests.get(0).get("sign"));
    }
}
