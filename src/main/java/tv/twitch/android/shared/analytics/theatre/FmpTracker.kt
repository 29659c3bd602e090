/*
 * Times the stages of opening a theatre video by starting and stopping latency timers. Each timer
 * is keyed by the tracking id's timerId joined to a fixed stage suffix, so a start and its
 * matching stop must receive tracking ids with the same timerId. Every public start/stop pair goes
 * through private helpers that do nothing when timerId is null. Stops attach a property bag built
 * from the tracking id. Every stop except the time-to-abandon one also records its suffix as the
 * "location" on the time-to-abandon timer, so that timer reports the last stage reached.
 * trackManifestCacheHit alone skips the latency tracker and sends a plain event.
 */
package tv.twitch.android.shared.analytics.theatre

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.analytics.EventProperty
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.TimerData
import tv.twitch.android.shared.playback.session.id.manager.PlaybackSessionIdManager

class FmpTracker @Inject constructor(
    private val latencyTracker: LatencyTracker,
    private val analyticsTracker: AnalyticsTracker
) {

    /**
     * Builds the properties sent when a timer stops. result is added only when given. screen_name
     * is added only when includeScreenName is true; page-load stops pass false.
     */
    private fun buildTimerData(
        trackingId: FmpTrackingId,
        result: String? = null,
        includeScreenName: Boolean = true
    ): TimerData {
        return TimerData().apply {
            result?.let { put("result", it) }
            // content_type is added only when the tracking id has a video type.
            trackingId.videoType?.let { put("content_type", it.trackingContentType) }
            put("content_id", trackingId.contentId)
            // The play session id is read from the shared session manager at stop time, not at
            // start time.
            put(EventProperty.PLAY_SESSION_ID.toString(), PlaybackSessionIdManager.playbackSessionId)
            if (includeScreenName) {
                put("screen_name", trackingId.screenName)
            }
            when {
                // A contentId containing "id_" is treated as a broadcast and loses its first three
                // characters, e.g. "id_123" is sent as broadcast id "123". A null contentId
                // matches neither branch, so neither property is added.
                trackingId.contentId?.contains("id_") == true -> put(
                    EventProperty.BROADCAST_ID.toString(),
                    trackingId.contentId?.drop(3)
                )
                // Any other non-null contentId is sent unchanged as the channel.
                trackingId.contentId?.contains("id_") == false -> put("channel", trackingId.contentId)
            }
        }
    }

    /**
     * Like startTracking but also passes a screen name. Nothing starts when timerId is null.
     */
    private fun startPageLoadTracking(trackingId: FmpTrackingId, suffix: String, page: String) {
        // Keys have no separator: timerId "abc" with suffix "time_to_video" gives
        // "abctime_to_video".
        val timerId = trackingId.timerId ?: return
        latencyTracker.startPageLoadTracking(timerId + suffix, screenName = page)
    }

    private fun startTracking(trackingId: FmpTrackingId, suffix: String) {
        val timerId = trackingId.timerId ?: return
        latencyTracker.startTracking("$timerId$suffix")
    }

    private fun stopPageLoadTracking(trackingId: FmpTrackingId, suffix: String) {
        val timerId = trackingId.timerId ?: return
        // Page-load stops always record their stage as the abandon timer's location before
        // stopping.
        updateMostRecentProcess(timerId, suffix)
        val timerData = buildTimerData(trackingId = trackingId, includeScreenName = false)
        latencyTracker.stopPageLoadTracking("$timerId$suffix", timerData)
    }

    private fun stopTracking(
        trackingId: FmpTrackingId,
        suffix: String,
        result: String? = null,
        updateProcess: Boolean = true
    ) {
        val timerId = trackingId.timerId ?: return
        // Only stopTimeToAbandonTimer passes false, so the abandon timer keeps the last stage
        // recorded by other stops instead of its own suffix.
        if (updateProcess) {
            updateMostRecentProcess(timerId, suffix)
        }
        val timerData = buildTimerData(trackingId = trackingId, result = result)
        latencyTracker.stopTracking("$timerId$suffix", timerData, suffix)
    }

    /**
     * Discards the time-to-video timer without reporting it. The key is built the same way
     * startTimeToVideoTimer builds it.
     */
    fun cancelTimeToVideoTimer(trackingId: FmpTrackingId) {
        trackingId.timerId ?: return
        latencyTracker.cancelTracking("${trackingId.timerId}time_to_video")
    }

    fun startChannelMetadataFetchTimer(trackingId: FmpTrackingId) {
        startTracking(trackingId, "channel_metadata_fetch")
    }

    fun startPageLoadTimer(trackingId: FmpTrackingId) {
        startPageLoadTracking(trackingId, "page_loaded_theater", "theater")
    }

    fun startPlayerLibraryLoadTimer(trackingId: FmpTrackingId) {
        startTracking(trackingId, "player_library_load")
    }

    fun startPlayerLibraryPlayTimer(trackingId: FmpTrackingId) {
        startTracking(trackingId, "player_library_play")
    }

    fun startPlayerRequirementsTimer(trackingId: FmpTrackingId) {
        startTracking(trackingId, "ttv_player_reqs_loaded")
    }

    fun startProductRequirementsTimer(trackingId: FmpTrackingId) {
        startTracking(trackingId, "ttv_product_reqs_loaded")
    }

    fun startStreamAccessTokenFetchTimer(trackingId: FmpTrackingId) {
        startTracking(trackingId, "manifest_token_fetch")
    }

    fun startStreamManifestFetchTimer(trackingId: FmpTrackingId) {
        startTracking(trackingId, "stream_manifest_fetch")
    }

    fun startStreamModelFetchTimer(trackingId: FmpTrackingId) {
        startTracking(trackingId, "manifest_fetching_stream_model_fetch")
    }

    fun startStreamRequirementsTimer(trackingId: FmpTrackingId) {
        startTracking(trackingId, "ttv_stream_reqs_loaded")
    }

    /**
     * Seeds the abandon timer's location with "enter_fmp_experience", so a stop before any other
     * stage reports that location.
     */
    fun startTimeToAbandonTimer(trackingId: FmpTrackingId) {
        startTracking(trackingId, "fmp_time_to_abandon")
        updateMostRecentProcess(trackingId, "enter_fmp_experience")
    }

    fun startTimeToVideoTimer(trackingId: FmpTrackingId) {
        startPageLoadTracking(trackingId, "time_to_video", "live_theater")
    }

    fun startTransitionAnimationTimer(trackingId: FmpTrackingId) {
        startTracking(trackingId, "theater_ui_transition_latency")
    }

    /**
     * The error flag maps to result "error" or "success".
     */
    fun stopChannelMetadataFetchTimer(trackingId: FmpTrackingId, error: Boolean = false) {
        stopTracking(trackingId, "channel_metadata_fetch", if (error) "error" else "success")
    }

    fun stopPageLoadTimer(trackingId: FmpTrackingId) {
        stopPageLoadTracking(trackingId, "page_loaded_theater")
    }

    fun stopPlayerLibraryLoadTimer(trackingId: FmpTrackingId) {
        stopTracking(trackingId, "player_library_load")
    }

    fun stopPlayerLibraryPlayTimer(trackingId: FmpTrackingId) {
        stopTracking(trackingId, "player_library_play")
    }

    fun stopPlayerRequirementsTimer(trackingId: FmpTrackingId) {
        stopTracking(trackingId, "ttv_player_reqs_loaded")
    }

    fun stopProductRequirementsTimer(trackingId: FmpTrackingId) {
        stopTracking(trackingId, "ttv_product_reqs_loaded")
    }

    fun stopStreamAccessTokenFetchTimer(trackingId: FmpTrackingId) {
        stopTracking(trackingId, "manifest_token_fetch")
    }

    /**
     * The result string is passed through verbatim and defaults to "success".
     */
    fun stopStreamManifestFetchTimer(trackingId: FmpTrackingId, result: String = "success") {
        stopTracking(trackingId, "stream_manifest_fetch", result)
    }

    fun stopStreamModelFetchTimer(trackingId: FmpTrackingId, error: Boolean = false) {
        stopTracking(trackingId, "manifest_fetching_stream_model_fetch", if (error) "error" else "success")
    }

    fun stopStreamRequirementsTimer(trackingId: FmpTrackingId) {
        stopTracking(trackingId, "ttv_stream_reqs_loaded")
    }

    /**
     * success true reports "fmp_success", otherwise "fmp_abandoned", along with the last recorded
     * location.
     */
    fun stopTimeToAbandonTimer(trackingId: FmpTrackingId, success: Boolean = false) {
        stopTracking(trackingId, "fmp_time_to_abandon", if (success) "fmp_success" else "fmp_abandoned", false)
    }

    fun stopTimeToVideoTimer(trackingId: FmpTrackingId) {
        stopPageLoadTracking(trackingId, "time_to_video")
    }

    fun stopTransitionAnimationTimer(trackingId: FmpTrackingId) {
        stopTracking(trackingId, "theater_ui_transition_latency")
    }

    /**
     * Sends an event with no properties, tied to no tracking id or timer.
     */
    fun trackManifestCacheHit() {
        analyticsTracker.trackEvent("manifest_cache_hit", HashMap())
    }

    /**
     * Public so callers can mark stages that have no timer of their own. A null timerId makes it a
     * no-op.
     */
    fun updateMostRecentProcess(trackingId: FmpTrackingId, process: String) {
        trackingId.timerId ?: return
        updateMostRecentProcess(trackingId.timerId, process)
    }

    /**
     * Writes the location under timerId plus "fmp_time_to_abandon", the same key
     * startTimeToAbandonTimer starts. A null process is still put.
     */
    private fun updateMostRecentProcess(timerId: String?, process: String?) {
        timerId ?: return
        latencyTracker.applyData("${timerId}fmp_time_to_abandon", TimerData().apply { put("location", process) })
    }

    companion object
}
