/*
 * Static fan-out point for activity lifecycle calls. Listeners register here, and each static
 * method forwards its call, with the same arguments, to every registered listener.
 */
package com.sydatec.core;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MainActivityListener
{
    /** What MainActivity hands on; a listener overrides the calls it cares for. */
    public interface Listener
    {
        default void onPreCreate(Bundle savedInstanceState) {}
        default void onPostCreate(Bundle savedInstanceState) {}
        default void onStart() {}
        default void onRestart() {}
        default void onResume() {}
        default void onPause() {}
        default void onStop() {}
        default void onDestroy() {}
        default void onNewIntent(Intent intent) {}
        default void onActivityResult(int requestCode, int resultCode, Intent data) {}
        default void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
        default void onBackPressed() {}
        default void onConfigurationChanged(Configuration newConfig) {}
    }

    /**
     * Copy-on-write: each dispatch loop walks a snapshot, so a listener may register or unregister
     * during a callback without breaking the loop, and the change applies from the next dispatch.
     */
    private static final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static void register(Listener listener)
    {
        // Duplicates (by equals) are ignored, so registering twice still gives one call per event.
        if (!listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }

    public static void unregister(Listener listener)
    {
        // Removing a listener that was never registered does nothing.
        listeners.remove(listener);
    }

    public static void onPreCreate(Bundle savedInstanceState)
    {
        // Listeners are called in registration order. An exception thrown by one propagates, and
        // the later ones miss that call.
        for (Listener l : listeners) l.onPreCreate(savedInstanceState);
    }

    public static void onPostCreate(Bundle savedInstanceState)
    {
        for (Listener l : listeners) l.onPostCreate(savedInstanceState);
    }

    public static void onStart()
    {
        for (Listener l : listeners) l.onStart();
    }

    public static void onRestart()
    {
        for (Listener l : listeners) l.onRestart();
    }

    public static void onResume()
    {
        for (Listener l : listeners) l.onResume();
    }

    public static void onPause()
    {
        for (Listener l : listeners) l.onPause();
    }

    public static void onStop()
    {
        for (Listener l : listeners) l.onStop();
    }

    public static void onDestroy()
    {
        for (Listener l : listeners) l.onDestroy();
    }

    public static void onNewIntent(Intent intent)
    {
        for (Listener l : listeners) l.onNewIntent(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        for (Listener l : listeners) l.onActivityResult(requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        for (Listener l : listeners) l.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void onBackPressed()
    {
        for (Listener l : listeners) l.onBackPressed();
    }

    public static void onConfigurationChanged(Configuration newConfig)
    {
        for (Listener l : listeners) l.onConfigurationChanged(newConfig);
    }
}
