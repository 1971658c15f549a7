/*
 * Robolectric tests that MainActivity forwards each lifecycle callback to listeners registered
 * through MainActivityListener, in order. A recorder listener appends one tag per callback to a
 * shared list, and each test drives the activity through an ActivityController and compares that
 * list. Both the listener registration and UnityPlayer.currentActivity are static, so tearDown
 * removes the recorder and clears the current activity to keep later tests from seeing them. The
 * first test also checks that a second MainActivity refuses to start and leaves the first as
 * Unity's current activity.
 */
package com.sydatec.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * Callback tags in arrival order; tests clear it after setup so their assertions only cover
     * the calls they drive.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * onPreCreate records whether UnityPlayer.currentActivity is already set when listeners are
     * told, so "preCreate:true" shows the activity registers itself before notifying. The request
     * codes are kept in the result and permissions tags so the direct calls with 7 and 9 can be
     * traced.
     */
    private final MainActivityListener.Listener recorder = new MainActivityListener.Listener()
    {
        public void onPreCreate(Bundle b) { calls.add("preCreate:" + (UnityPlayer.currentActivity != null)); }
        public void onPostCreate(Bundle b) { calls.add("postCreate"); }
        public void onStart() { calls.add("start"); }
        public void onRestart() { calls.add("restart"); }
        public void onResume() { calls.add("resume"); }
        public void onPause() { calls.add("pause"); }
        public void onStop() { calls.add("stop"); }
        public void onDestroy() { calls.add("destroy"); }
        public void onNewIntent(Intent i) { calls.add("newIntent"); }
        public void onActivityResult(int rq, int rs, Intent d) { calls.add("result:" + rq); }
        public void onRequestPermissionsResult(int rq, String[] p, int[] g) { calls.add("permissions:" + rq); }
        public void onBackPressed() { calls.add("back"); }
        public void onConfigurationChanged(Configuration c) { calls.add("configuration"); }
    };

    /**
     * Registration is static state, so a recorder left registered would keep logging callbacks
     * from later tests.
     */
    @After
    public void tearDown()
    {
        MainActivityListener.unregister(recorder);
        UnityPlayer.currentActivity = null;
    }

    @Test
    public void startShowsUnityAndSecondInstanceFinishes()
    {
        // Registered before setup so that the create callbacks are recorded too.
        MainActivityListener.register(recorder);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = first.get();
        assertTrue(activity.mUnityPlayer.isShown());
        assertSame(activity, UnityPlayer.currentActivity);
        assertEquals("preCreate:true", calls.get(0));
        assertEquals("postCreate", calls.get(1));

        // The second instance is only created, never started; it must finish at once while the
        // first keeps running and stays current.
        calls.clear();
        MainActivity second = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(second.isFinishing());
        assertFalse(activity.isFinishing());
        assertSame(activity, UnityPlayer.currentActivity);
        // Only postCreate is checked here; a preCreate from the refused instance is not ruled out
        // by this test.
        assertFalse(calls.contains("postCreate"));
    }

    @Test
    public void lifecycleReachesEveryListener()
    {
        MainActivityListener.register(recorder);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        calls.clear();
        // restart() runs onRestart and then onStart, which is why "restart", "start", "resume"
        // follow the first pause and stop.
        controller.pause().stop().restart().resume();
        controller.newIntent(new Intent());
        // These go straight to the activity rather than through the controller; listeners must see
        // request codes 7 and 9 unchanged.
        activity.onActivityResult(7, 0, null);
        activity.onRequestPermissionsResult(9, new String[0], new int[0]);
        activity.onConfigurationChanged(new Configuration());
        activity.onBackPressed();
        controller.pause().stop().destroy();
        // The second "pause", "stop" come from the final pause().stop().destroy() chain, so
        // "destroy" must come last.
        assertEquals(List.of("pause", "stop", "restart", "start", "resume", "newIntent",
                "result:7", "permissions:9", "configuration", "back", "pause", "stop", "destroy"), calls);
        // through the default listener the SDK hears the pause, and its analytics client records it
        assertTrue(ShadowLog.getLogsForTag("BojoyCollect").stream().anyMatch(l -> l.msg.startsWith("lifecycle: pause")));
    }
}
