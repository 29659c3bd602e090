/*
 * Reads the device's thermal status from PowerManager and turns it into the lower-case names that
 * tracking events use. currentThermalStatusForTracking calls currentThermalStatus on each call, so
 * every call reads a fresh value.
 */
package tv.twitch.android.app.core

import android.content.Context
import android.os.Build
import android.os.PowerManager
import javax.inject.Inject

/** The device's thermal status (PowerManager.THERMAL_STATUS_*), -1 where the device cannot tell. */
class ThermalManager @Inject constructor(private val context: Context) {

    fun currentThermalStatus(): Int {
        // The thermal status API exists from Android 10 (Q) on, so older devices get -1.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return THERMAL_STATUS_UNAVAILABLE
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
            ?: return THERMAL_STATUS_UNAVAILABLE
        return powerManager.currentThermalStatus
    }

    /** The status as the tracking events name it, null where it is unavailable. */
    fun currentThermalStatusForTracking(): String? = when (currentThermalStatus()) {
        // Each known status maps to its name. -1 and any value not listed here fall to else and
        // give null.
        PowerManager.THERMAL_STATUS_NONE -> "none"
        PowerManager.THERMAL_STATUS_LIGHT -> "light"
        PowerManager.THERMAL_STATUS_MODERATE -> "moderate"
        PowerManager.THERMAL_STATUS_SEVERE -> "severe"
        PowerManager.THERMAL_STATUS_CRITICAL -> "critical"
        PowerManager.THERMAL_STATUS_EMERGENCY -> "emergency"
        PowerManager.THERMAL_STATUS_SHUTDOWN -> "shutdown"
        else -> null
    }

    private companion object {
        const val THERMAL_STATUS_UNAVAILABLE = -1
    }
}
