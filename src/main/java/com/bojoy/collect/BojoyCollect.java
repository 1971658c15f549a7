/*
 * A lazily created singleton whose lifecycle hooks each write one info line under the tag
 * "BojoyCollect", naming the context's simple class; nothing is stored, so calls may come in any
 * order, and a null context throws NullPointerException at getClass.
 */
package com.bojoy.collect;

import android.content.Context;
import android.util.Log;

/**
 * The analytics client's lifecycle records; each is logged as it would be sent (tag "BojoyCollect").
 */
public class BojoyCollect {
    private static BojoyCollect instance;

    public static synchronized BojoyCollect getInstance() {
        if (instance == null) {
            instance = new BojoyCollect();
        }
        return instance;
    }

    public void onResume(Context context) {
        Log.i("BojoyCollect", "lifecycle: resume " + context.getClass().getSimpleName());
    }

    public void onPause(Context context) {
        Log.i("BojoyCollect", "lifecycle: pause " + context.getClass().getSimpleName());
    }

    public void onDestroy(Context context) {
        Log.i("BojoyCollect", "lifecycle: destroy " + context.getClass().getSimpleName());
    }
}
