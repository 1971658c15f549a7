/*
 * Drives the ShareRouter component the way the game does: each test sends JSON events through
 * ServiceLoader.eventHandler, then runs the main looper so that posted work has finished. It then
 * checks the share dialog's grid, the intents started from the activity, toasts, "Router" log
 * lines and the Unity messages sent since setup. The router keeps its state between events, so
 * order matters within a test: the language, an init, a "before" event and the app id all change
 * what a later share offers. mark bounds the Unity messages to this test.
 */
package sdk.proxy.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratetor.router.component.ServiceComponent;
import com.dratetor.router.model.ProjectInfo;
import com.dratetor.router.model.ShareInfo;
import com.dratetor.router.pool.ComponentPool;
import com.dratetor.router.pool.ProxyPool;
import com.dratetor.router.protocol.function.share.ShareListener;
import com.dratetor.router.protocol.function.share.SharePlatformType;
import com.dratetor.router.protocol.function.share.ShareWeiXinProtocol;
import com.dratetor.router.service.ServiceLoader;
import com.sydatec.core.MainActivity;
import com.sydatec.core.MainActivityListener;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import sdk.proxy.component.share.ShareDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareRouterComponentTest {
    private ActivityController<MainActivity> controller;
    private ShareRouterComponent router;
    /**
     * Size of the static UnityPlayer.messages right after the activity is set up. unity() reads
     * only the entries past it, so messages from activity creation and from earlier tests are not
     * counted.
     */
    private int mark;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The pool's instance is cast to the concrete class so that a test can replace its private
        // fields by reflection.
        router = (ShareRouterComponent) ComponentPool.getInstance().getComponent("ShareRouter");
        mark = UnityPlayer.messages.size();
    }

    @After
    public void tearDown() {
        // currentActivity is static, so it is cleared here rather than carrying this test's
        // activity into the next test.
        UnityPlayer.currentActivity = null;
    }

    private static void call(String event, String params) {
        // params is inserted as raw JSON text. For example, call("setLanguage",
        // "{\"language\":\"en\"}") sends {"event":"setLanguage","params":{"language":"en"}}.
        ServiceLoader.eventHandler("ShareRouter", "{\"event\":\"" + event + "\",\"params\":" + params + "}");
        // Runs the work posted to the main thread, so dialogs, toasts and messages exist before
        // the next assertion.
        ShadowLooper.idleMainLooper();
    }

    /** What Unity got since the test began: "method message". */
    private List<String> unity() {
        return UnityPlayer.messages.subList(mark, UnityPlayer.messages.size()).stream().map(m -> {
            // Plain-text messages are kept as method and text.
            if (!m[2].startsWith("{")) {
                return m[1] + " " + m[2];
            }
            // A JSON message is reduced to its event and data.code, for example "OnSdkMessage
            // doSystemShare 100".
            JSONObject event = JSON.parseObject(m[2]);
            return m[1] + " " + event.getString("event") + " " + event.getJSONObject("data").getString("code");
        }).collect(Collectors.toList());
    }

    private static ShareDialog dialog() {
        // Throws ClassCastException if the latest dialog is some other kind of dialog.
        return (ShareDialog) ShadowDialog.getLatestDialog();
    }

    private static GridView grid() {
        ShareDialog d = dialog();
        // The grid's id is resolved at run time by name, from the resources of the dialog's own
        // package.
        return d.findViewById(d.getContext().getResources().getIdentifier("grid_view", "id", d.getContext().getPackageName()));
    }

    /** The platforms a link share offers now. */
    private static List<String> offered() {
        // Opens a fresh link share each time, so the list reflects the router's current language
        // and state.
        call("u3dDoShare", "{\"url\":\"http://www.sample-portal.example/\"}");
        List<String> items = new ArrayList<>();
        for (int i = 0; i < grid().getAdapter().getCount(); i++) {
            items.add(grid().getAdapter().getItem(i).toString());
        }
        // Cancelling leaves nothing showing, so the next call's latest dialog is the new one.
        dialog().cancel();
        return items;
    }

    private static void installed(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers the package with the shadow PackageManager of the ProxyPool's context, so
        // installation checks made through that context find it.
        shadowOf(ProxyPool.getInstance().getContext().getPackageManager()).installPackage(info);
    }

    private static void appId(String appId) throws Exception {
        // Replaces ProxyPool's private projectInfo with one whose JSON holds only the given appId.
        Field field = ProxyPool.class.getDeclaredField("projectInfo");
        field.setAccessible(true);
        field.set(ProxyPool.getInstance(), new ProjectInfo(new JSONObject().fluentPut("appId", appId)));
    }

    @Test
    public void systemShareOfALinkGoesToWhatsAppAndTellsTheGame() {
        call("setLanguage", "{\"language\":\"en\"}");
        call("u3dBeforeDoSystemShare", "{}");
        call("u3dDoSystemShare", "{\"share_content\":\"Come\",\"url\":\"http://www.sample-portal.example/\"}");
        // With "en", the system share offers a single platform, which is shown as one grid child.
        assertTrue(dialog().isShowing());
        assertEquals(1, grid().getChildCount());
        // A configuration change must leave the dialog open.
        controller.configurationChange(new Configuration());
        assertTrue(dialog().isShowing());

        // WhatsApp is installed only after the dialog opened, so it is the click that finds it.
        installed("com.whatsapp");
        // Clearing the log first leaves only the collect lines written by the click.
        ShadowLog.clear();
        grid().getChildAt(0).performClick();
        assertFalse(dialog().isShowing());
        Intent sent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("http://www.sample-portal.example/", sent.getStringExtra(Intent.EXTRA_TEXT));
        // The game hears the doSystemShare result with code 100 first, then the success event.
        assertEquals(List.of("OnSdkMessage doSystemShare 100",
                "event_share_success PT_UM"), unity());
        // The click writes two collect lines for whatsapp, em=1 and then em=4.
        assertEquals(List.of("collect: CollectInfo{eb=whatsapp, em=1}", "collect: CollectInfo{eb=whatsapp, em=4}"),
                ShadowLog.getLogsForTag("Router").stream().map(l -> l.msg).filter(m -> m.startsWith("collect"))
                        .collect(Collectors.toList()));
    }

    @Test
    public void whatsAppMissingIsToldAndOnlyTheClickCollected() {
        // "us" offers the same one-item list as "en" (see the cases below). With WhatsApp not
        // installed, the click only shows a toast.
        call("setLanguage", "{\"language\":\"us\"}");
        call("coco2dShare", "{\"url\":\"http://www.sample-portal.example/\"}");
        grid().getChildAt(0).performClick();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertEquals(List.of(), unity());
    }

    @Test
    public void platformListsPerLanguageAndForAppId40() throws Exception {
        // Each pair is a language and the list it offers. c[0] is the assertion message, so a
        // failure names the language; "xx" stands for an unknown language.
        String[][] cases = {{"cn", "[]"}, {"tw", "[]"}, {"en", "[whatsapp]"}, {"us", "[whatsapp]"}, {"xx", "[]"}};
        for (String[] c : cases) {
            call("setLanguage", "{\"language\":\"" + c[0] + "\"}");
            assertEquals(c[0], c[1], offered().toString());
        }
        // an unknown language leaves init to build the full list; a known one makes init skip
        call("init", "{}");
        // After the unknown "xx", init rebuilds the full list, which offers whatsapp.
        assertEquals("[whatsapp]", offered().toString());
        call("setLanguage", "{\"language\":\"cn\"}");
        call("init", "{}");
        // After "cn", init changes nothing, so the list stays empty.
        assertEquals("[]", offered().toString());

        call("u3dBeforeDoSystemShare", "{}");
        // The language is still "cn" here, and the default app id leaves the list as it is.
        assertEquals("other apps keep their list", "[]", offered().toString());
        appId("40");
        call("u3dBeforeDoSystemShare", "{}");
        // With appId "40", u3dBeforeDoSystemShare switches the list to whatsapp, and
        // u3dBeforeDoShare switches it back to empty.
        assertEquals("[whatsapp]", offered().toString());
        call("u3dBeforeDoShare", "{}");
        assertEquals("[]", offered().toString());
    }

    /** A WeChat share component of the tests only: records and reports back. */
    static class FakeWeiXin extends ServiceComponent implements ShareWeiXinProtocol {
        /**
         * Records each friends share, so the test can see whether the router reached the protocol.
         */
        final List<String> shares = new ArrayList<>();

        public void shareFriends(ShareInfo shareInfo, ShareListener listener) {
            shares.add("friends");
            // Reports both success and error, so the test can show that neither callback produces
            // a Unity message.
            listener.shareSuccess(shareInfo, SharePlatformType.wx);
            listener.shareError(shareInfo, SharePlatformType.wx);
        }

        /**
         * Left empty; no test here shares to moments.
         */
        public void shareMoments(ShareInfo shareInfo, ShareListener listener) {
        }
    }

    @Test
    public void weChatIsReportedAtClickTimeOnly() throws Exception {
        FakeWeiXin wx = new FakeWeiXin();
        // Puts the fake into the router's private wxShareProtocol field, in place of the one the
        // router holds.
        Field field = ShareRouterComponent.class.getDeclaredField("wxShareProtocol");
        field.setAccessible(true);
        field.set(router, wx);
        call("setLanguage", "{\"language\":\"tw\"}");
        call("u3dDoShare", "{\"url\":\"http://www.sample-portal.example/\"}");
        // With a WeChat protocol set, "tw" offers one item, whereas the platform-list test saw an
        // empty list for "tw" without one.
        assertEquals(1, grid().getAdapter().getCount());
        grid().getChildAt(0).performClick();
        // Without com.tencent.mm installed, the click stops before calling the protocol and tells
        // the game nothing.
        assertEquals("not installed: stops", List.of(), wx.shares);
        assertEquals(List.of(), unity());

        // A new share is opened after the install, because the earlier dialog was used by the
        // first click.
        installed("com.tencent.mm");
        call("u3dDoShare", "{\"url\":\"http://www.sample-portal.example/\"}");
        grid().getChildAt(0).performClick();
        // The router reached the protocol exactly once, with a friends share.
        assertEquals(List.of("friends"), wx.shares);
        // the success was told before sharing; the platform's own success and error tell nothing
        assertEquals(List.of("OnSdkMessage doShare 100",
                "event_blog_result PT_UM"), unity());
    }

    @Test
    public void imageShareAsksStoragePermissionUnderItsRequestCode() throws Exception {
        // A one-byte file, so the image path points at a file that exists.
        File image = File.createTempFile("shot", ".png");
        Files.write(image.toPath(), new byte[]{1});
        call("setLanguage", "{\"language\":\"en\"}");
        call("u3dDoShare", "{\"imagePath\":\"" + image + "\"}");
        // An image share first asks for storage permission, under request code 23910.
        assertEquals(23910, shadowOf(controller.get()).getLastRequestedPermission().requestCode);
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // A granted result under another request code (1) must not open the share dialog.
        MainActivityListener.onRequestPermissionsResult(1, asked, new int[]{0, 0});
        assertFalse("another request's result is not the share's", ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // Denial under the share's own code makes the game hear doShare 101 and then
        // event_share_failed.
        MainActivityListener.onRequestPermissionsResult(23910, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("OnSdkMessage doShare 101", "event_share_failed "), unity());

        // granted: the image goes on to the platform dialog, unless it is missing
        shadowOf(controller.get().getApplication()).grantPermissions(asked);
        // With the permissions granted beforehand, the same share goes straight to the platform
        // dialog.
        call("u3dDoShare", "{\"imagePath\":\"" + image + "\"}");
        assertTrue(dialog().isShowing());
        dialog().cancel();
        call("u3dDoShare", "{\"imagePath\":\"" + image + ".gone\"}");
        // Two entries beyond those of the denial come from the cancelled dialog and the missing
        // image together; only the total is checked.
        assertEquals(4, unity().size());
    }
}
