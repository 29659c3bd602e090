/*
 * Holds the default time unit, milliseconds, and reports the device's Android SDK level from
 * Build.VERSION.
 */
package org.lanmelix.runtime;

import android.os.Build;

import java.util.concurrent.TimeUnit;

public abstract class TelemetryUtils {

    public static final TimeUnit DEFAULT_TIME_UNIT = TimeUnit.MILLISECONDS;

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
