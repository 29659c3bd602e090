package tv.twitch.android.shared.portal.androidcpu

import java.io.File

/**
 * Estimates the CPU load from the cores' clock frequencies, which apps can still read where /proc/stat is
 * closed to them.
 */
object CpuInfo {
    private const val CPU_DIR = "/sys/devices/system/cpu"

    /**
     * The average over all cores of how far each core's current frequency sits between its minimum and
     * maximum, in percent (0..100); -1 when no core's frequencies can be read.
     */
    val cpuUsageFromFreq: Int
        get() {
            val usages = (0 until Runtime.getRuntime().availableProcessors()).mapNotNull { core ->
                val current = readFrequency(core, "scaling_cur_freq") ?: return@mapNotNull null
                val min = readFrequency(core, "cpuinfo_min_freq") ?: return@mapNotNull null
                val max = readFrequency(core, "cpuinfo_max_freq") ?: return@mapNotNull null
                if (max <= min) {
                    null
                } else {
                    ((current - min).coerceIn(0L, max - min) * 100 / (max - min)).toInt()
                }
            }
            return if (usages.isEmpty()) -1 else usages.sum() / usages.size
        }

    private fun readFrequency(core: Int, name: String): Long? {
        return try {
            File("$CPU_DIR/cpu$core/cpufreq/$name").readText().trim().toLongOrNull()
        } catch (e: Exception) {
            null
        }
    }
}
