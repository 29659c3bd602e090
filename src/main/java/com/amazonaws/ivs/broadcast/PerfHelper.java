/*
 * Takes a snapshot at construction of the device model, Java heap in use, native heap allocated,
 * and the last known battery level and temperature. The battery values live in static fields fed
 * by one receiver for battery-changed broadcasts. initBatteryReceiver registers that receiver
 * once, on the application context. Until it has run, snapshots report zero for both battery
 * values.
 */
package com.amazonaws.ivs.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;

class PerfHelper {
    private static class BatteryLevelReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent == null || !Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction()))
                return;

            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            // Example: level 45 on scale 50 gives 100*45/50 = 90. The multiply comes first so
            // integer division doesn't truncate to 0. A missing or zero scale keeps the previous
            // value.
            if (level >= 0 && scale > 0)
                batteryLevel = 100 * level / scale;

            int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            // The extra is in tenths of a degree, so 312 becomes 31.2; zero or missing keeps the
            // old reading.
            if (temp > 0)
                batteryTemp = 0.1f * temp;
        }
    }

    private static void initBatteryReceiver(Context context)
    {
        synchronized (lock) {
            if (batteryLevelReceiver == null)
            {
                batteryLevelReceiver = new BatteryLevelReceiver();

                Context appContext = context.getApplicationContext();
                IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                Intent intent = appContext.registerReceiver(batteryLevelReceiver, intentFilter);
                // Battery-changed is a sticky broadcast, so registration returns the latest
                // intent. Passing it in at once fills the statics without waiting, and a null
                // intent is ignored.
                batteryLevelReceiver.onReceive(appContext, intent);
            }
        }
    }

    final String device_model;
    final long memory_java;
    final long memory_native;
    final int battery_level;
    final float battery_temp;

    PerfHelper(Context context)
    {
        synchronized (lock) {
            device_model = Build.MODEL;

            Runtime runtime = Runtime.getRuntime();
            // Bytes in use are the total heap minus its free part.
            memory_java = runtime.totalMemory() - runtime.freeMemory();
            memory_native = Debug.getNativeHeapAllocatedSize();

            battery_level = batteryLevel;
            battery_temp = batteryTemp;
        }
    }

    private static final Object lock = new Object();
    private static volatile int batteryLevel = 0; // percentage
    private static volatile float batteryTemp = 0; // celsius
    private static BatteryLevelReceiver batteryLevelReceiver;
}
