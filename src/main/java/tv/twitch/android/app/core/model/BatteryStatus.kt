package tv.twitch.android.app.core.model

import tv.twitch.android.app.core.BatteryManager

/**
 * Class to represent the status for the battery.
 * @param isCharging - If the user is charging their device.
 * @param batteryPercent - How full their battery is, as a percentage.
 */
data class BatteryStatus(
    val isCharging: Boolean,
    val batteryPercent: Int
) {

    /**
     * True when batteryPercent falls within BatteryManager.LOW_BATTERY_RANGE; computed once at
     * construction, since both fields are immutable.
     */
    val isBatteryLow: Boolean = batteryPercent in BatteryManager.LOW_BATTERY_RANGE
}
