/*
 * A Unity player activity that forwards each lifecycle and system callback to the static
 * MainActivityListener, always after calling the superclass. A static initializer registers a
 * default listener when the class loads. onCreate lets only the first instance become
 * UnityPlayer.currentActivity and finishes any later one.
 */
package com.sydatec.core;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

//------------------------------------------------------------------------------------

public class MainActivity extends UnityPlayerActivity
{
    private static final String SDK_CLASS = "com.GF.framework.SDKProxyManager";

    static
    {
        // Runs once at class initialization, before any instance exists, so a listener is in place
        // for the first onCreate.
        MainActivityListener.register(new MainActivityListenerDefault());
    }

    //----------------------------------------------------------------------------

    public static boolean hasSDKProxyManager()
    {
        try
        {
            // Class.forName throws when the class is absent and never returns null. The method
            // therefore returns true exactly when the class can be loaded, and the loaded class is
            // also initialized.
            Class<?> sdkClass = Class.forName(SDK_CLASS);

            if(sdkClass != null)
            {
                return true;
            }
        }
        catch(Exception e)
        {
        }

        return false;
    }

    //----------------------------------------------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        MainActivityListener.onActivityResult(requestCode, resultCode, data);
    }

    //----------------------------------------------------------------------------

    public void onBackPressed()
    {
        super.onBackPressed();
        // The listener hears of the press only after the default handling, which may already be
        // finishing the activity.
        MainActivityListener.onBackPressed();
    }

    //----------------------------------------------------------------------------

    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        MainActivityListener.onConfigurationChanged(newConfig);
    }

    //----------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // A non-null currentActivity means an earlier instance already took over, so this one
        // shuts down.
        if(UnityPlayer.currentActivity != null)
        {
            // super.onCreate is still called because Android requires it, even for an activity
            // that finishes at once.
            super.onCreate(savedInstanceState);
            finish();
            Log.e("MainActivity", "onCreate twice, finishing new:" + this + ", old:" + UnityPlayer.currentActivity);
        }
        else
        {
            // Set first, so any instance created later is refused by the check above.
            UnityPlayer.currentActivity = this;
            // The listener is called before the superclass setup, and again after initUnityPlayer,
            // in that order.
            MainActivityListener.onPreCreate(savedInstanceState);
            super.onCreate(savedInstanceState);
            initUnityPlayer();
            MainActivityListener.onPostCreate(savedInstanceState);
        }
    }

    //----------------------------------------------------------------------------

    protected void onDestroy()
    {
        super.onDestroy();
        // The listener is told only after the superclass has run its destroy handling.
        MainActivityListener.onDestroy();
    }

    //----------------------------------------------------------------------------

    @Override
    protected void onNewIntent(Intent newIntent)
    {
        super.onNewIntent(newIntent);
        MainActivityListener.onNewIntent(newIntent);
    }

    //----------------------------------------------------------------------------

    protected void onPause()
    {
        super.onPause();
        MainActivityListener.onPause();
    }

    //----------------------------------------------------------------------------

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results reach the listener with the same request code, permissions and grant
        // results.
        MainActivityListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //----------------------------------------------------------------------------

    protected void onRestart()
    {
        super.onRestart();
        MainActivityListener.onRestart();
    }

    //----------------------------------------------------------------------------

    protected void onResume()
    {
        super.onResume();
        MainActivityListener.onResume();
    }

    //----------------------------------------------------------------------------

    protected void onStart()
    {
        super.onStart();
        MainActivityListener.onStart();
    }

    //----------------------------------------------------------------------------

    protected void onStop()
    {
        super.onStop();
        MainActivityListener.onStop();
    }

    //----------------------------------------------------------------------------
}

//------------------------------------------------------------------------------------
