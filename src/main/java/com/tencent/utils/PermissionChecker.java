/*
 * Checks runtime permissions against the stored Context; PERMISSION_LIST names two permissions
 * that can be passed to lacksAnyPermission. Each check logs its result at debug level.
 */
package com.tencent.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.tencent.log.LogUtil;

public class PermissionChecker {

    public static final String[] PERMISSION_LIST = {Manifest.permission.READ_PHONE_STATE, Manifest.permission
            .READ_EXTERNAL_STORAGE};

    private Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    public boolean lacksPermission(String permission) {
        // ContextCompat also covers versions before runtime permissions, where permissions granted
        // at install time count as granted.
        boolean lacksPermission = ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
        LogUtil.debug("permission111", permission + " hasNotPermission " + lacksPermission);
        return lacksPermission;
    }

    /**
     * Returns true as soon as one permission is denied; an empty array gives false.
     */
    public boolean lacksAnyPermission(String[] permissionList) {
        boolean lacksAny = false;
        for (String permission : permissionList) {
            if (lacksPermission(permission)) {
                lacksAny = true;
                break;
            }
        }
        return lacksAny;
    }
}
