/*
 * Forwards each activity lifecycle call to every component in the router's ComponentPool, once
 * onPostCreate has set up the router. Every forward goes through each, which keeps one component's
 * exception from stopping the others. onPreCreate keeps the interface's empty default, so
 * components receive nothing before onPostCreate.
 */
package com.sydatec.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dratetor.router.component.ServiceComponent;
import com.dratetor.router.core.Util;
import com.dratetor.router.pool.ComponentPool;
import com.dratetor.router.pool.ProxyPool;
import com.dratetor.router.service.ServiceLoader;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

/**
 * The listener MainActivity registers first: it joins the activity to the component router.
 */
public class MainActivityListenerDefault implements MainActivityListener.Listener
{
    /**
     * Receives the component's pool key as well, so a call can fetch that component's params by
     * name.
     */
    private interface Call
    {
        void run(String name, ServiceComponent component);
    }

    /** Runs the call on every component; one that fails is reported and the others still run. */
    private static void each(Call call)
    {
        // Components are visited in the pool map's iteration order.
        for (Map.Entry<String, ServiceComponent> entry : ComponentPool.getInstance().getComponents().entrySet())
        {
            try
            {
                call.run(entry.getKey(), entry.getValue());
            }
            catch (Exception e)
            {
                // Only Exception is caught; an Error still ends the loop.
                Util.sendErrorMessageWithNkt(e);
            }
        }
    }

    /** Starts the router: components registered, the activity and config into the pools, then
     *  each component attached and initialised with its params. */
    @Override
    public void onPostCreate(Bundle savedInstanceState)
    {
        // The activity given to the pool and the components is whatever Unity's static field holds
        // at this moment.
        final Activity activity = UnityPlayer.currentActivity;
        try
        {
            ProxyPool.getInstance().init(activity);
        }
        catch (Exception e)
        {
            // A pool setup failure is fatal: it is rethrown unchecked with ProxyPool.CONFIG in the
            // message, so nothing after it runs.
            throw new IllegalStateException("config " + ProxyPool.CONFIG, e);
        }
        ServiceLoader.init();
        // There are three separate passes: every component is attached before any initApplication,
        // and all have run initApplication before any init.
        each((name, c) -> c.attachBaseContext(activity));
        each((name, c) -> c.initApplication(ProxyPool.getInstance().getComponentParams(name)));
        each((name, c) -> c.init(ProxyPool.getInstance().getComponentParams(name)));
    }

    @Override
    public void onStart() { each((name, c) -> c.onStart()); }

    @Override
    public void onRestart() { each((name, c) -> c.onRestart()); }

    @Override
    public void onResume() { each((name, c) -> c.onResume()); }

    @Override
    public void onPause() { each((name, c) -> c.onPause()); }

    @Override
    public void onStop() { each((name, c) -> c.onStop()); }

    @Override
    public void onDestroy() { each((name, c) -> c.onDestroy()); }

    @Override
    public void onNewIntent(Intent intent) { each((name, c) -> c.onNewIntent(intent)); }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        each((name, c) -> c.onActivityResult(requestCode, resultCode, data));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        each((name, c) -> c.onRequestPermissionsResult(requestCode, permissions, grantResults));
    }

    @Override
    public void onBackPressed() { each((name, c) -> c.onBackPressed()); }

    @Override
    public void onConfigurationChanged(Configuration newConfig) { each((name, c) -> c.onConfigurationChanged(newConfig)); }
}
