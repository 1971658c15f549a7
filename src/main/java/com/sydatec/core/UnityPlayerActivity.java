/*
 * Base activity that hosts a UnityPlayer view once a subclass calls initUnityPlayer.
 */
package com.sydatec.core;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity
{
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * onCreate does not call this, so mUnityPlayer stays null until it runs.
     */
    protected void initUnityPlayer()
    {
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }

    @Override
    protected void onDestroy()
    {
        // The static reference is cleared only when it still points at this activity, so a newer
        // activity's reference survives.
        if (UnityPlayer.currentActivity == this)
        {
            UnityPlayer.currentActivity = null;
        }
        super.onDestroy();
    }
}
