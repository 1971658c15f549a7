package com.dratetor.router.core;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.dratetor.proxy.utils.ReflectUtil;
import com.dratetor.router.pool.ProxyPool;

/**
 * What the router does when a game call fails.
 */
public class Util {
    public static void toastError() {
        final Activity activity = ProxyPool.getInstance().getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, ReflectUtil.getStringId(activity, "router_call_error"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The error report: logged with its stack, as the report would send it. */
    public static void sendErrorMessageWithNkt(Throwable e) {
        Log.e("Router", "error report: " + Log.getStackTraceString(e));
    }
}
