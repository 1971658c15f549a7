/*
 * Robolectric tests of AccountPresenterImpl's reply handling. Each test feeds a JSON reply and a
 * request code to onSuccess or onError, and the presenter sends the result to the view or to the
 * bind callbacks set on the BJMGFSdk singleton. Every view method and callback appends a tagged
 * string to heard, so one assertion checks both which paths ran and in what order. setUp creates a
 * fresh activity, presenter and callbacks before each test.
 */
package com.obbedex.sdk.global.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.jalvivel.foundation.bean.AppGameInfo;
import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.event.AccountBindAndLoginCallback;
import com.jalvivel.foundation.event.AccountBindListCallback;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.ui.IAuthView;
import com.jalvivel.foundation.ui.INetExceptionView;
import com.jalvivel.foundation.utils.SpUtil;
import com.obbedex.sdk.global.app.BJMGFSdk;
import com.obbedex.sdk.global.presenter.account.impl.AccountPresenterImpl;
import com.obbedex.sdk.global.ui.view.account.findpwd.ISendEmailView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountPresenterImplTest {
    /**
     * Tags are written as "name:argument", and a new test instance gives a new list.
     */
    private final List<String> heard = new ArrayList<>();
    private Activity activity;
    private AccountPresenterImpl presenter;

    /**
     * One object serves as all three view interfaces, so a presenter reply for any request code
     * can reach it.
     */
    private class View implements IAuthView, INetExceptionView, ISendEmailView {
        public void showError(String msg) { heard.add("error:" + msg); }
        public void showSuccess() { heard.add("success"); }
        public void tokenExpired(String msg) { heard.add("expired:" + msg); }
        public void showNetExceptionView() { heard.add("net"); }
        public void showSendEmailSuccess(String key) { heard.add("mailed:" + key); }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter = new AccountPresenterImpl(activity, new View());
        BJMGFSdk.getInstance().mContext = activity;
        // The presenter reaches these callbacks through BJMGFSdk, so they must be set on the
        // singleton, as must mContext.
        BJMGFSdk.getInstance().mAccountBindListCallback = new AccountBindListCallback() {
            public void onSuccess(String result) { heard.add("list:" + result); }
            public void onError(String code, String msg) { heard.add("listError:" + code + ":" + msg); }
        };
        BJMGFSdk.getInstance().mAccountBindAndLoginCallback = new AccountBindAndLoginCallback() {
            public void onSuccess(String type) { heard.add("bound:" + type); }
            public void onError(String code, String msg) { heard.add("bindError:" + code + ":" + msg); }
            public void onCancel() { heard.add("cancel"); }
        };
    }

    /**
     * Only the request code and JSON vary; the path is fixed because these tests never depend on
     * it.
     */
    private void answer(int requestCode, String json) {
        presenter.onSuccess(json, requestCode, "/path");
    }

    @Test
    public void successCodesReachTheirViewAndCallbacks() {
        // Code 46 passes the emailKey to the send-email view, code 106 passes the raw obj array
        // text to the list callback, and code 10 calls showSuccess.
        answer(46, "{\"code\":0,\"obj\":{\"emailKey\":\"k1\"}}");
        answer(106, "{\"code\":0,\"obj\":[{\"platform\":\"2\"}]}");
        answer(10, "{\"code\":0,\"obj\":{}}");
        assertEquals("[mailed:k1, list:[{\"platform\":\"2\"}], success]", heard.toString());
    }

    @Test
    public void bindInGameKeepsTheCurrentAccountButTellsTheGame() {
        PassPort current = new PassPort();
        current.setPp("bob@fb");
        BaseSdkTools.getInstance().setCurrentPassPort(current);
        // A server id is set before the reply to code 107, and the tag "bound:facebook_bind"
        // follows from the current pp's "@fb" suffix.
        AppGameInfo.getInstance().setServerId("s1");
        answer(107, "{\"code\":0,\"obj\":{\"uid\":\"9\",\"pp\":\"other\"}}");
        // The server id is cleared before the assertions so that a failing assertion cannot leave
        // it set for later tests.
        AppGameInfo.getInstance().setServerId(null);
        assertEquals("bob@fb", BaseSdkTools.getInstance().getCurrentPassPort().getPp());
        assertEquals("[bound:facebook_bind, success]", heard.toString());
    }

    @Test
    public void errorCodesTakeTheirOwnPaths() {
        answer(9, "{\"code\":10001,\"msg\":\"token expired\"}");
        // A token-expired reply to code 9 also stores "1" under CURR_PASSPORT_IS_EXPIRED in shared
        // preferences.
        assertEquals("1", SpUtil.getStringValue(activity, "CURR_PASSPORT_IS_EXPIRED", ""));
        // The list and bind error callbacks get the reply's code and its obj, not its msg. The
        // bind failure also sends msg to the view's showError.
        answer(106, "{\"code\":3,\"msg\":\"m\",\"obj\":\"o\"}");
        answer(107, "{\"code\":4,\"msg\":\"bind failed\",\"obj\":\"o\"}");
        answer(8, "{\"code\":1001,\"msg\":\"wrong password\"}");
        // A transport failure, with no reply body, goes to showNetExceptionView.
        presenter.onError(null, "001", new IOException("refused"), 8, "/path");
        assertEquals("[expired:token expired, listError:3:o, bindError:4:o, error:bind failed, "
                + "error:wrong password, net]", heard.toString());
    }

    @Test
    public void bindConflictCodesShowTheirHintAndOkEndsTheBind() {
        String[][] cases = {{"25300", "This account is already bound to another game account."},
                {"25301", "Your game account already has an account of this kind bound."}};
        for (String[] c : cases) {
            heard.clear();
            // The loop clears heard so that each conflict code is checked on its own. Both codes
            // open an AlertDialog with their own hint instead of calling a callback.
            answer(107, "{\"code\":" + c[0] + ",\"msg\":\"m\"}");
            AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(c[1], shadowOf(hint).getMessage().toString());
            // Pressing the negative button and idling the main looper leads to showError with an
            // empty message.
            hint.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("[error:]", heard.toString());
        }
    }
}
