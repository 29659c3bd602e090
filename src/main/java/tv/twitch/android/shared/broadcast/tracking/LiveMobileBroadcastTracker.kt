/*
 * Turns mobile broadcast lifecycle events and periodic status samples into named analytics events
 * sent through AnalyticsTracker. Every event's properties start from the same base: broadcaster
 * software, SDK version and broadcast session id. Event-specific values are then added on top.
 * Call initialize before tracking, because the software and version come from the stored config
 * and are sent as null until it is set. Device values such as network type, memory and thermal
 * state are read when each event is tracked, not cached.
 */
package tv.twitch.android.shared.broadcast.tracking

import javax.inject.Inject
import tv.twitch.android.app.core.ThermalManager
import tv.twitch.android.app.core.model.BatteryStatus
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.network.NetworkManager
import tv.twitch.android.shared.analytics.memory.RamUsageCollector
import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SelectedCamera
import tv.twitch.android.shared.referrer.ReferrerProperties

class LiveMobileBroadcastTracker @Inject constructor(
    private val ramUsageCollector: RamUsageCollector,
    private val analyticsTracker: AnalyticsTracker,
    private val networkManager: NetworkManager,
    private val thermalManager: ThermalManager,
) {

    /**
     * Stays null until initialize runs. A later initialize replaces it, so events sent afterwards
     * carry the new software and version.
     */
    private var trackingConfig: MobileBroadcastTrackingConfig? = null

    /**
     * Builds a fresh map with the three base keys first and the extra pairs after them. A later
     * pair with the same key replaces the earlier value, so callers can override base keys. With
     * no extra pairs the map holds exactly three entries.
     */
    private fun defaultParamsWithBroadcastId(broadcastSessionId: String, vararg pairs: Pair<String, Any?>): Map<String, Any?> {
        return mutableMapOf(
            "broadcaster_software" to trackingConfig?.broadcasterSoftware,
            "sdk_version" to trackingConfig?.version,
            "broadcast_session_id" to broadcastSessionId,
            *pairs
        )
    }

    fun initialize(trackingConfig: MobileBroadcastTrackingConfig) {
        this.trackingConfig = trackingConfig
    }

    fun trackEvent(
        event: MobileBroadcastTrackingEvent,
        trackingModel: MobileBroadcastTrackingModel,
        broadcastSessionId: String,
        properties: ReferrerProperties?,
    ) {
        // The when covers every subclass of the sealed event type and yields a (name, params) pair
        // that is destructured here, so a new event subclass will not compile until it gets a
        // branch. For example, StreamEnded(null) sends reason "user_ended" with a null
        // error_message, while StreamEnded(error) sends the error's codeName as the reason.
        val (name, params) = when (event) {
            is MobileBroadcastTrackingEvent.StartingStream -> "mobile_broadcast_start" to defaultParamsWithBroadcastId(
                broadcastSessionId,
                "category" to trackingModel.category,
                "video_bitrate" to trackingModel.videoBitrate,
                "video_fps" to trackingModel.videoFrameRate,
                "video_width" to trackingModel.videoWidth,
                "video_height" to trackingModel.videoHeight,
                "recommended_bitrate" to trackingModel.recommendedBitrate,
                "recommended_fps" to trackingModel.recommendedFrameRate,
                "recommended_width" to trackingModel.recommendedWidth,
                "recommended_height" to trackingModel.recommendedHeight,
                "ingest_server_id" to trackingModel.ingestServerId,
                "ingest_server_name" to trackingModel.ingestServerName,
                "mobile_connection_type" to networkManager.getNetworkTypeAsString(),
                "broadcaster_language" to trackingModel.broadcastLanguage,
                "referrer_launcher" to properties?.referrerLauncher,
                "referrer_url" to properties?.referrerUrl,
            )
            // StreamStarted is an object, so it is matched by equality rather than by type, and it
            // sends only the base properties.
            MobileBroadcastTrackingEvent.StreamStarted -> {
                "mobile_broadcast_start_success" to defaultParamsWithBroadcastId(
                    broadcastSessionId
                )
            }
            is MobileBroadcastTrackingEvent.StreamEnded -> "mobile_broadcast_stream_ended" to defaultParamsWithBroadcastId(
                broadcastSessionId,
                // No error means the user ended the stream
                "reason" to (event.error?.codeName ?: "user_ended"),
                "error_message" to event.error?.message
            )
            is MobileBroadcastTrackingEvent.StartFailed -> "mobile_broadcast_start_failure" to defaultParamsWithBroadcastId(
                broadcastSessionId,
                "error_code" to event.error?.codeName,
                "error_message" to event.error?.message
            )
            is MobileBroadcastTrackingEvent.FatalError -> "mobile_broadcast_failure" to defaultParamsWithBroadcastId(
                broadcastSessionId,
                "error_code" to event.error.codeName,
                "error_message" to event.error.message,
                "is_fatal" to true,
                "broadcast_session_id" to broadcastSessionId
            )
            is MobileBroadcastTrackingEvent.StreamIdReceived -> {
                "mobile_broadcast_session" to defaultParamsWithBroadcastId(
                    broadcastSessionId,
                    "broadcast_id" to event.streamId
                )
            }
            is MobileBroadcastTrackingEvent.NetworkHealthEventReceived -> {
                "mobile_broadcast_network_health" to defaultParamsWithBroadcastId(
                    broadcastSessionId,
                    "network_health" to event.health
                )
            }
        }

        // Null values, such as absent referrer properties or a nullable error, go into the map as
        // they are rather than being dropped.
        analyticsTracker.trackEvent(name, params)
    }

    /**
     * Sends one mobile_minute_broadcast event per call, so the caller controls how often it runs.
     * Battery, scene, camera and chat state are taken from the arguments, and memory and thermal
     * state are sampled fresh.
     */
    fun trackMinuteBroadcast(
        categoryName: String,
        batteryStatus: BatteryStatus,
        broadcastSessionId: String,
        properties: ReferrerProperties?,
        currentScene: String?,
        selectedCamera: SelectedCamera,
        isChatEnabled: Boolean,
    ) {
        // Read once so that total, available and used-percent memory all come from the same
        // sample.
        val deviceMemoryUsage = ramUsageCollector.getDeviceMemoryUsage()

        analyticsTracker.trackEvent(
            eventName = "mobile_minute_broadcast",
            eventProperties = defaultParamsWithBroadcastId(
                broadcastSessionId,
                "category" to categoryName,
                "battery_percent" to batteryStatus.batteryPercent,
                "charging" to batteryStatus.isCharging,
                "referrer_launcher" to properties?.referrerLauncher,
                "referrer_url" to properties?.referrerUrl,
                "total_device_memory" to deviceMemoryUsage.totalMemoryInMegaBytes,
                "available_device_memory" to deviceMemoryUsage.availableMemoryInMegaBytes,
                "used_device_memory_percent" to deviceMemoryUsage.usedPercent(),
                "thermal_state" to thermalManager.currentThermalStatusForTracking(),
                "current_scene" to currentScene,
                "camera" to selectedCamera.trackingString,
                "chat_enabled" to isChatEnabled
            )
        )
    }

    companion object
}
