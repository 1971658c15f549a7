/*
 * Shared setup for the account tests. The constructor removes what earlier tests left behind: open
 * dialogs, the SDK's EventBus registration, the looper clock and the stored session. It then
 * builds a fresh host activity. started() runs initSdk on the BJMGFSdk singleton and waits for
 * init to finish. The static helpers poll conditions and find, fill and click views in the latest
 * dialog by resource name.
 */
package com.obbedex.sdk.global;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalvivel.foundation.event.AccountBindAndLoginCallback;
import com.jalvivel.foundation.event.SdkListenter;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.widget.ClearEditTextAccHint;
import com.obbedex.component.billing.event.GooglePayCallBack;
import com.obbedex.ft_tipsdialog.ReflectResourceId;
import com.obbedex.sdk.global.app.BJMGFSdk;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;
import standin.StandInServer;

/** What the account tests share: the host activity, a started SDK and what the game heard. */
public class AccountTestSupport {
    /**
     * Listener events are stored as "id:num", so tests look them up with contains, for example
     * "3:5" or "14:".
     */
    public final List<String> events = new ArrayList<>();
    public final List<String> results = new ArrayList<>();
    public Activity activity;
    /**
     * Counts constructions in the JVM, so each new instance moves the looper clock forward by one
     * more minute than the last.
     */
    private static int clockRuns;

    public final SdkListenter listener = (id, num) -> events.add(id + ":" + num);
    public final AccountBindAndLoginCallback bindCallback = new AccountBindAndLoginCallback() {
        public void onSuccess(String type) { results.add("success:" + type); }
        public void onError(String code, String msg) { results.add("error:" + code + ":" + msg); }
        public void onCancel() { results.add("cancel"); }
    };

    public AccountTestSupport() throws Exception {
        StandInServer.start();
        // Dialogs still open from an earlier test are dismissed so they are not showing during
        // this one.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }
        EventBus.getDefault().unregister(BJMGFSdk.getInstance());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // each test's clock starts anew: move past the SDK's double-click guard of the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(++clockRuns));
        // The stored session is cleared so no account from an earlier test is still logged in.
        BaseSdkTools.getInstance().clearSessionInfo(activity);
    }

    /** initSdk as the HWYGlobal component calls it, until init is done (event 15). */
    public AccountTestSupport started() {
        // Casting null to GooglePayCallBack picks the initSdk overload that takes that type.
        BJMGFSdk.getInstance().initSdk(activity, "gid", "7", "key", "gl", "us_googleplay", 1, 0, 1,
                listener, (GooglePayCallBack) null, bindCallback);
        await(() -> events.contains("15:"));
        return this;
    }

    /**
     * Polls for up to ten seconds of wall time. Between checks it runs queued main-looper work and
     * sleeps 10 ms, so work on other threads can progress. The final assertTrue checks once more,
     * so a condition met at the deadline still passes.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test at once rather than letting the wait continue.
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Returns the dialog shown last, which may already be dismissed, so callers check isShowing
     * themselves.
     */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The id is looked up by name at run time, and a missing view fails with that name as the
     * message.
     */
    public static View view(Dialog dialog, String idName) {
        View v = dialog.findViewById(ReflectResourceId.getViewId(dialog.getContext(), idName));
        assertNotNull(idName, v);
        return v;
    }

    public static String text(Dialog dialog, String idName) {
        return ((TextView) view(dialog, idName)).getText().toString();
    }

    /**
     * The view is a custom wrapper, so the text is set on its inner edit field.
     */
    public static void type(Dialog dialog, String idName, String text) {
        ((ClearEditTextAccHint) view(dialog, idName)).getEdit().setText(text);
    }

    public static void click(Dialog dialog, String idName) {
        // performClick returns false when the view has no click listener, so a view without a
        // handler fails here. Idling then runs whatever the click posted.
        assertTrue(idName, view(dialog, idName).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
