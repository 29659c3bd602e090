/*
 * Snapshots one memory reading (device figures, app figures, uptime, an optional trim level and
 * optional proc stat text) and turns it into two flat property maps: one for the crash reporter
 * under megabyte-named keys and one for the Spade analytics event under byte-named keys. The
 * collector builds one instance per sample and passes it to both trackers. Equality, hashing and
 * toString cover all five constructor values.
 */
package tv.twitch.android.shared.analytics.memory

import android.os.SystemClock
import java.util.concurrent.TimeUnit

class RamTrackingModel(
    private val device: DeviceMemoryUsage,
    private val app: AppMemoryUsage,
    private val upTimeSeconds: Long,
    private val trimMemoryLevel: Int?,
    private val procStatData: String?,
) {
    companion object

    /**
     * The always-present keys come first. system_up_time and system_elapsed_realtime are read from
     * SystemClock when this method runs, not when the model was built, and are truncated to whole
     * seconds (for example, 5,999 ms gives 5).
     */
    fun toCrashlyticsProperties(): Map<String, Any> {
        val map = mutableMapOf<String, Any>(
            "device_total_memory_mb" to device.totalMemoryInMegaBytes,
            "device_available_memory_mb" to device.availableMemoryInMegaBytes,
            "dalvik_heap_allocated_mb" to app.usedDalvikHeapInMegaBytes,
            "native_heap_allocated_mb" to app.usedNativeHeapInMegaBytes,
            "app_memory_allocated_with_deviation_mb" to app.totalWithDeviationInMegaBytes,
            "up_time_seconds" to upTimeSeconds,
            "system_up_time" to TimeUnit.MILLISECONDS.toSeconds(SystemClock.uptimeMillis()),
            "system_elapsed_realtime" to TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime())
        )
        // Nullable readings are added only when present, so a missing key means no value rather
        // than zero. The app total is only filled once the collector has seen theater mode.
        trimMemoryLevel?.let {
            map["trim_memory_level"] = it
        }
        app.totalInMegaBytes?.let {
            map["app_memory_allocated_mb"] = it.toLong()
        }
        app.secondsSinceEffectiveTotal?.let {
            map["app_memory_allocated_elapsed_seconds"] = it
        }
        procStatData?.let {
            map["proc_stat_data"] = it
        }
        return map
    }

    /**
     * Holds the same readings as the crash reporter map but under byte-named keys. heap_allocated
     * is the sum of the Dalvik and native byte counts; for example, 40,000,000 + 25,000,000 gives
     * 65,000,000. up_time carries the seconds value unchanged.
     */
    fun toSpadeProperties(): Map<String, Any> {
        val map = mutableMapOf<String, Any>(
            "device_total_memory" to device.totalMemoryInBytes,
            "device_available_memory" to device.availableMemoryInBytes,
            "app_memory_allocated_with_deviation" to app.totalWithDeviationInkB.kBToB(),
            "dalvik_heap_allocated" to app.usedDalvikHeapInBytes,
            "native_heap_allocated" to app.usedNativeHeapInBytes,
            "heap_allocated" to app.usedDalvikHeapInBytes + app.usedNativeHeapInBytes,
            "up_time" to upTimeSeconds
        )
        trimMemoryLevel?.let {
            map["trim_memory_level"] = it
        }
        app.totalInkB?.let {
            map["app_memory_allocated"] = it.toLong().kBToB()
        }
        app.secondsSinceEffectiveTotal?.let {
            map["app_memory_allocated_elapsed_seconds"] = it
        }
        procStatData?.let {
            map["proc_stat_data"] = it
        }
        return map
    }

    /**
     * Compares all five constructor values. The SystemClock values read by toCrashlyticsProperties
     * play no part in equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RamTrackingModel) return false

        if (device != other.device) return false
        if (app != other.app) return false
        if (upTimeSeconds != other.upTimeSeconds) return false
        if (trimMemoryLevel != other.trimMemoryLevel) return false
        if (procStatData != other.procStatData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = device.hashCode()
        result = 31 * result + app.hashCode()
        result = 31 * result + upTimeSeconds.hashCode()
        result = 31 * result + (trimMemoryLevel?.hashCode() ?: 0)
        result = 31 * result + (procStatData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RamTrackingModel(device=$device, app=$app, upTimeSeconds=$upTimeSeconds, trimMemoryLevel=$trimMemoryLevel, procStatData=$procStatData)"
    }
}
