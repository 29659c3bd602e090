package tv.twitch.android.shared.analytics.memory

/**
 * Class represent all used by this app Java and Native heap memory.
 */
data class AppMemoryUsage(
    /**
     * Total allocated RAM in kb for the app
     */
    val totalInkB: Long?,
    /**
     *  Total allocated RAM in kb for the app, with deviation
     */
    val totalWithDeviationInkB: Long,
    /**
     * Java heap memory usage in bytes
     */
    val usedDalvikHeapInBytes: Long,
    /**
     * Native heap memory usage in bytes
     */
    val usedNativeHeapInBytes: Long,
    val secondsSinceEffectiveTotal: Long?
) {
    /**
     * Total allocated RAM in MB for the app
     */
    val totalInMegaBytes: Long? = totalInkB?.kBToMegabyte()

    /**
     *  Total allocated RAM in MB for the app, with deviation
     */
    val totalWithDeviationInMegaBytes: Long = totalWithDeviationInkB.kBToMegabyte()

    /**
     * Java heap memory usage in MB
     */
    val usedDalvikHeapInMegaBytes: Long = usedDalvikHeapInBytes.BToMegabyte()

    /**
     * Native heap memory usage in MB
     */
    val usedNativeHeapInMegaBytes: Long = usedNativeHeapInBytes.BToMegabyte()
}
