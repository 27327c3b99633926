package com.tencent.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks whether another app is installed, e.g. the face-pay app before face pay is offered.
 */
public class InstallApkUtils {

    /**
     * Package of the face-pay app.
     */
    public static String payfacePkgName = "com.tencent.wxpayface";

    /**
     * True when the package is installed on this device.
     */
    public static boolean checkApkExist(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
