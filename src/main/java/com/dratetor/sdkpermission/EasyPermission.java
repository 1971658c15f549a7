/*
 * Builds a runtime permission request by chaining with, permissions and code, then calling
 * request. If every permission is already granted, the callback hears success at once. Otherwise
 * the context, which must be an Activity, asks the user. The activity's result must then be passed
 * to handleResult on this same object, because a request code that differs from code is ignored.
 * handleResult reports success, plain failure, or failure where the user can no longer be asked.
 */
package com.dratetor.sdkpermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Asks for runtime permissions and tells the callback the outcome. The activity hands the result
 * back through handleResult.
 */
public class EasyPermission {
    private final Context context;
    private final PermissionResultCallBack callBack;
    private String[] permissions = new String[0];
    private int code;

    private EasyPermission(Context context, PermissionResultCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    public static EasyPermission with(Context context, PermissionResultCallBack callBack) {
        return new EasyPermission(context, callBack);
    }

    public EasyPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public EasyPermission code(int code) {
        this.code = code;
        return this;
    }

    /** Succeeds at once when all are granted, else asks the activity's user. */
    public void request() {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                ((Activity) context).requestPermissions(permissions, code);
                return;
            }
        }
        callBack.onBasicPermissionSuccess();
    }

    public void handleResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != code) {
            return;
        }
        boolean rational = false;
        // An empty result array counts as denied, not granted.
        boolean denied = grantResults.length == 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = true;
                // A denied permission with no rationale to show means the system will not ask
                // again. One such permission is enough to turn the whole result into the
                // NeedRational case.
                rational |= !activity.shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        if (!denied) {
            callBack.onBasicPermissionSuccess();
        } else if (rational) {
            callBack.onBasicPermissionFailedNeedRational();
        } else {
            callBack.onBasicPermissionFailed();
        }
    }
}
