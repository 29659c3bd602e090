/*
 * Sends two analytics events: a performance_monitoring event combining a RamTrackingModel's
 * properties with app and device context, and a mobile_device_low_memory event recording whether a
 * game broadcast is running. trackMemory builds a fresh map per call, adds the logged-in state
 * from TwitchAccountManager, and passes everything to AnalyticsTracker.
 */
package tv.twitch.android.shared.analytics.memory

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager

class PerformanceMonitoringTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val twitchAccountManager: TwitchAccountManager
) {
    fun trackMemory(
        model: RamTrackingModel,
        appState: String,
        location: String,
        elapsedSecondsInLocation: Long,
        runningServices: List<String>,
        dalvikHeapLimit: Long,
        is64BitArchitecture: Boolean,
        linuxKernelVersion: String?
    ) {
        val spadeProperties: MutableMap<String, Any> = mutableMapOf()
        spadeProperties["is_64_bit_architecture"] = is64BitArchitecture
        spadeProperties["dalvik_heap_limit"] = dalvikHeapLimit
        spadeProperties["location"] = location
        spadeProperties["app_state"] = appState
        spadeProperties["elapsed_seconds_in_location"] = elapsedSecondsInLocation
        // Sorting makes the joined string independent of list order, e.g. [b, a] becomes "a,b"; an
        // empty list gives an empty string.
        spadeProperties["running_services"] = runningServices.sorted().joinToString(Constants.runningServicesDelimiter)
        spadeProperties["logged_in"] = twitchAccountManager.isLoggedIn()
        // Added after the fixed keys, so a model property with the same key overwrites them.
        spadeProperties.putAll(model.toSpadeProperties())
        // Omitted rather than sent as null, since map values are non-null.
        if (linuxKernelVersion != null) {
            spadeProperties["linux_kernel_version"] = linuxKernelVersion
        }
        analyticsTracker.trackEvent(
            eventName = Constants.trackingName,
            eventProperties = spadeProperties
        )
    }

    fun trackDeviceLowMemory(isGameBroadcastRunning: Boolean) {
        analyticsTracker.trackEvent(
            Constants.deviceLowMemoryTrackingName,
            mapOf("game_broadcast_running" to isGameBroadcastRunning)
        )
    }

    companion object {
        internal object Constants {
            const val trackingName = "performance_monitoring"
            const val deviceLowMemoryTrackingName = "mobile_device_low_memory"
            const val runningServicesDelimiter = ","
        }
    }
}
