/*
 * Gathers facts about the host app and device once, at construction: package name and version from
 * the PackageManager, SDK levels from the ApplicationInfo, and the low-RAM flag from the
 * ActivityManager.
 */
package com.amazonaws.ivs.broadcast;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

class HostInfoHelper {
    String packageName;
    int versionCode;
    String versionName;
    /**
     * -1 remains when the running OS cannot supply the value: minSdkVersion needs API 24 and
     * compileSdkVersion needs API 31.
     */
    int minSdkVersion = -1;
    int compileSdkVersion = -1;
    int targetSdkVersion;
    boolean isLowMemoryDevice;

    HostInfoHelper(Context context) {
        packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException nameNotFound) {
            versionName = "?";
        }
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        targetSdkVersion = applicationInfo.targetSdkVersion;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            minSdkVersion = applicationInfo.minSdkVersion;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            compileSdkVersion = applicationInfo.compileSdkVersion;
        }
        isLowMemoryDevice = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
    }
}
