package com.amazon.identity.frc.FrcCookiesManager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Static helpers for reading an installed package's version code; the private constructor keeps it
 * from being instantiated.
 */
public final class PackageVersions
{
    private static final String TAG = "com.amazon.identity.frc.FrcCookiesManager.b";

    private PackageVersions()
    {
    }

    /**
     * @param pContext
     *            Current context of this instance
     * @param pPackageName
     *            Fully qualified package name of which you want the versioncode
     * @return A packages versioncode, or null.
     */
    public static Integer getVersionCode(final Context pContext, final String pPackageName)
    {
        final PackageManager packageManager = pContext.getPackageManager();
        Integer versionCode = null;
        try
        {
            final PackageInfo packageInfo = packageManager.getPackageInfo(pPackageName, 0);
            versionCode = packageInfo.versionCode;
        }
        catch (final PackageManager.NameNotFoundException e)
        {
            // A missing package is logged and reported to the caller as null rather than thrown,
            // so callers must handle a null result.
            Log.e(TAG, String.format("Could not find package %s", pPackageName), e);
        }

        return versionCode;
    }
}
