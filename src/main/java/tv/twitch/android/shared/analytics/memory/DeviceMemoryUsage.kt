package tv.twitch.android.shared.analytics.memory

import android.app.ActivityManager

/**
 * Class represents whole Device RAM usage state
 */
data class DeviceMemoryUsage(
    /**
     * How much RAM the user's device has, in bytes
     */
    val totalMemoryInBytes: Long,
    /**
     * How much RAM the user's device has available, in bytes
     */
    val availableMemoryInBytes: Long
) {
    /**
     * How much RAM the user's device has, in MB
     */
    val totalMemoryInMegaBytes: Long = totalMemoryInBytes.BToMegabyte()

    /**
     * How much RAM the user's device has available, in MB
     */
    val availableMemoryInMegaBytes: Long = availableMemoryInBytes.BToMegabyte()

    /**
     * Builds from the platform's device-wide figures, totalMem and availMem.
     */
    constructor(memInfo: ActivityManager.MemoryInfo) : this(memInfo.totalMem, memInfo.availMem)

    /**
     * Percent of used RAM on device
     */
    fun usedPercent(): Float {
        // Returns 0 when nothing is available, instead of 100. A zero total with nonzero available
        // is not guarded.
        if (availableMemoryInBytes == 0L) {
            return 0.0f
        }
        // For example, 4,000,000,000 total and 1,000,000,000 available gives 75.0.
        return (totalMemoryInBytes - availableMemoryInBytes).toFloat() / totalMemoryInBytes * 100.0f
    }
}
