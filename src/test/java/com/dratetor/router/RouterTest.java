/*
 * Runs the router's component framework inside a Robolectric MainActivity and observes it through
 * Probe, a component the tests register under the name "Probe". Probe appends a tag to a shared
 * static list for each lifecycle callback, and it has plain methods that
 * ServiceLoader.eventHandler reaches by the event name in a JSON call. start clears that list and
 * registers Probe before the activity is built, so the framework creates and initialises Probe
 * during setup. The tests cover lifecycle delivery, event dispatch with its return values and role
 * info, and the toast and Router log written when a call fails.
 */
package com.dratetor.router;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;

import com.dratetor.router.component.ExtendServiceComponent;
import com.dratetor.router.helper.ToolHelper;
import com.dratetor.router.pool.ComponentPool;
import com.dratetor.router.pool.ProxyPool;
import com.dratetor.router.service.ServiceLoader;
import com.dratetor.router.utils.Params;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {
    /** A component of the tests only: records what reaches it and answers calls. */
    public static class Probe extends ExtendServiceComponent {
        /**
         * Static so that the list is shared across instances and the tests can read what the
         * framework's own Probe recorded; start clears it before each test.
         */
        static final List<String> calls = new ArrayList<>();

        @Override
        public void init(Params params) {
            // Probe has no p1 in the config, so this records "init:null", as the lifecycle test
            // expects.
            calls.add("init:" + params.getString("p1"));
        }

        @Override
        public void onPause() {
            calls.add("pause");
        }

        @Override
        public void onResume() {
            calls.add("resume");
        }

        @Override
        public void onNewIntent(Intent intent) {
            calls.add("newIntent");
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            calls.add("result:" + requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            calls.add("permissions:" + requestCode);
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            calls.add("configuration");
        }

        public String echo(Params params) {
            // The params hold a but not missing, so the first lookup yields a's value; in the
            // event test a = 1 gives "1", and with no p1 component param the result is "1|null".
            return params.getString("missing", "a") + "|" + getComponentParams("p1");
        }

        /**
         * A String parameter receives the event's params as JSON text, so the call returns
         * {"x":"y"} unchanged.
         */
        public String text(String params) {
            return params;
        }

        /**
         * A void method with no parameters; eventHandler returns "" for it and still runs it when
         * the call has no params.
         */
        public void none() {
            calls.add("none");
        }

        public void fail(Params params) {
            // Throws so the failure path can be checked: the message boom must appear in a Router
            // error report.
            throw new IllegalStateException("boom");
        }
    }

    private ActivityController<MainActivity> controller;

    @Before
    public void start() {
        Probe.calls.clear();
        // a component the tests add; the config holds no params for it
        ComponentPool.getInstance().register("Probe", Probe.class.getName());
        // Built after the register call so that Probe is already in the pool when the activity's
        // setup starts the components, which puts init and then resume into calls.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        // currentActivity is static, so clearing it keeps one test's activity from being seen by
        // the next.
        UnityPlayer.currentActivity = null;
    }

    @Test
    public void lifecycleReachesEveryComponent() {
        Probe probe = (Probe) ComponentPool.getInstance().getComponent("Probe");
        // Setup has already resumed once, so the list starts with init and resume, and this line
        // adds pause and then resume.
        controller.pause().resume();
        controller.newIntent(new Intent());
        // as MainActivity hands them on (MainActivityTest covers that step)
        MainActivityListener.onActivityResult(7, 0, null);
        MainActivityListener.onRequestPermissionsResult(9, new String[0], new int[0]);
        controller.configurationChange(new Configuration());
        assertEquals(List.of("init:null", "resume", "pause", "resume", "newIntent", "result:7", "permissions:9", "configuration"), Probe.calls);
        // the framework started the program's components with the activity and their params
        assertEquals(controller.get(), ProxyPool.getInstance().getActivity());
        assertEquals("googleplay", ProxyPool.getInstance().getProjectInfo().getChannel());
        // The pool returns the same instance on each lookup, so the Probe fetched earlier is the
        // one that saw the callbacks.
        assertTrue(probe == ComponentPool.getInstance().getComponent("Probe"));
        ToolHelper.gameProxyTool().callUnity("{}");
        // callUnity sends the JSON unchanged to the game object SDKReceiver, method OnSdkMessage,
        // and the newest recorded message is checked.
        assertArrayEquals(new String[]{"SDKReceiver", "OnSdkMessage", "{}"}, UnityPlayer.messages.get(UnityPlayer.messages.size() - 1));
    }

    @Test
    public void eventHandlerRunsTheNamedMethodAndReturnsItsResult() {
        // Setup already added init and resume, so clearing lets the check below see only "none".
        Probe.calls.clear();
        assertEquals("1|null", ServiceLoader.eventHandler("Probe", "{\"event\":\"echo\",\"params\":{\"a\":1}}"));
        assertEquals("{\"x\":\"y\"}", ServiceLoader.eventHandler("Probe", "{\"event\":\"text\",\"params\":{\"x\":\"y\"}}"));
        assertEquals("", ServiceLoader.eventHandler("Probe", "{\"event\":\"none\"}"));
        assertEquals(List.of("none"), Probe.calls);
        // Role fields passed to an ordinary event leave the role info unset; only the enterGame
        // event below stores the id and name.
        ServiceLoader.eventHandler("Probe", "{\"event\":\"none\",\"params\":{\"roleId\":\"42\",\"roleName\":\"Ann\"}}");
        assertEquals(null, ProxyPool.getInstance().getRoleInfo().getId());
        ServiceLoader.eventHandler("Probe", "{\"event\":\"enterGame\",\"params\":{\"roleId\":\"42\",\"roleName\":\"Ann\"}}");
        assertEquals("42", ProxyPool.getInstance().getRoleInfo().getId());
        assertEquals("Ann", ProxyPool.getInstance().getRoleInfo().getName());
    }

    @Test
    public void failingOrMissingCallsToastReportAndReturnEmpty() {
        // Each row holds the component name, the JSON call, and text that the Router error report
        // must contain.
        String[][] calls = {
                {"Probe", "{\"event\":\"fail\",\"params\":{}}", "boom"},
                {"Probe", "{\"event\":\"noSuchMethod\"}", "noSuchMethod"},
                // registered by its mediator, but its class is not part of this program
                {"Yc", "{\"event\":\"init\",\"params\":{}}", "component not in this program: Yc"},
                {"Nobody", "{\"event\":\"init\"}", "component not registered: Nobody"},
        };
        for (String[] call : calls) {
            ShadowLog.clear();
            ShadowToast.reset();
            // Each of these failures returns "" rather than throwing.
            assertEquals("", ServiceLoader.eventHandler(call[0], call[1]));
            // Idling the main looper lets a toast posted there appear before it is checked.
            ShadowLooper.idleMainLooper();
            assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
            assertTrue(call[2], ShadowLog.getLogsForTag("Router").stream()
                    .anyMatch(l -> l.msg.startsWith("error report") && l.msg.contains(call[2])));
        }
    }
}
