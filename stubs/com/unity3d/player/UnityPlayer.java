/*
 * Stand-in for Unity's player (the engine is not rebuilt here). It is a plain view for the
 * activity to show, keeps the current activity, and records and prints each message that the
 * game would receive through UnitySendMessage.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer extends FrameLayout {

    public static Activity currentActivity;

    /** Every message sent to the game, in order: {gameObject, method, message}. */
    public static final List<String[]> messages = new CopyOnWriteArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        messages.add(new String[]{gameObject, method, message});
        System.out.println("Unity <- " + gameObject + "." + method + ": " + message);
    }
}
