package com.gf.sdk.client.browser.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.gf.sdk.client.browser.permission.wrapper.ListenerWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Runtime permission requests with a listener: a permission already held is granted at once;
 * otherwise the system is asked (after the rationale call when the system advises one) and the
 * activity's onRequestPermissionsResult hands the answer to the listener of that request code.
 */
public class Permissions4M {
    private static final Map<Integer, ListenerWrapper.PermissionRequestListener> pending =
            new HashMap<Integer, ListenerWrapper.PermissionRequestListener>();

    private final Activity activity;
    private String[] permissions = new String[0];
    private int[] codes = new int[0];
    private ListenerWrapper.PermissionRequestListener listener;

    private Permissions4M(Activity activity) {
        this.activity = activity;
    }

    public static Permissions4M get(Activity activity) {
        return new Permissions4M(activity);
    }

    public Permissions4M requestPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** One code per permission, in the same order. */
    public Permissions4M requestCodes(int... codes) {
        this.codes = codes;
        return this;
    }

    /** The kind of guide page shown after a denial; this build shows none, the listener hears the denial. */
    public Permissions4M requestPageType(int pageType) {
        return this;
    }

    public Permissions4M requestListener(ListenerWrapper.PermissionRequestListener listener) {
        this.listener = listener;
        return this;
    }

    public void request() {
        for (int i = 0; i < permissions.length && i < codes.length; i++) {
            if (activity.checkSelfPermission(permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                listener.permissionGranted(codes[i]);
                continue;
            }
            if (activity.shouldShowRequestPermissionRationale(permissions[i])) {
                listener.permissionRationale(codes[i]);
            }
            pending.put(codes[i], listener);
            activity.requestPermissions(new String[]{permissions[i]}, codes[i]);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        ListenerWrapper.PermissionRequestListener listener = pending.remove(requestCode);
        if (listener == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.permissionGranted(requestCode);
        } else {
            listener.permissionDenied(requestCode);
        }
    }
}
