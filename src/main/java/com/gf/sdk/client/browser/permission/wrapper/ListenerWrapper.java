package com.gf.sdk.client.browser.permission.wrapper;

/**
 * Listeners of Permissions4M.
 */
public interface ListenerWrapper {

    /** The answer to one permission request, with its request code. */
    interface PermissionRequestListener {
        void permissionGranted(int code);

        void permissionDenied(int code);

        void permissionRationale(int code);
    }
}
