package com.dratetor.sdkpermission;

public interface PermissionResultCallBack {
    void onBasicPermissionSuccess();

    void onBasicPermissionFailed();

    /** Denied and the system will not ask again ("don't ask again" chosen). */
    void onBasicPermissionFailedNeedRational();
}
