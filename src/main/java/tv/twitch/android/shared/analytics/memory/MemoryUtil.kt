package tv.twitch.android.shared.analytics.memory

import android.os.Debug

/**
 * Convert bytes to megabytes
 */
fun Long.BToMegabyte(): Long = this / 1000000

/**
 * Convert megabytes to bytes
 */
fun Int.megabyteToB(): Long = this * 1000000L

/**
 * Convert kilobyte to bytes
 */
fun Long.kBToB(): Long = this * 1000L

/**
 * Convert kilobytes to megabytes
 */
fun Long.kBToMegabyte(): Long = this / 1000

/**
 * Check if current MemoryInfo objects are the same by [Debug.MemoryInfo.getTotalPss] [Debug.MemoryInfo.getTotalPrivateDirty] values
 */
fun Debug.MemoryInfo.sameAs(other: Debug.MemoryInfo?): Boolean {
    // A null other is never the same. Only these two fields are compared, so other differences are
    // ignored.
    return other != null &&
        this.totalPss == other.totalPss &&
        this.totalPrivateDirty == other.totalPrivateDirty
}
