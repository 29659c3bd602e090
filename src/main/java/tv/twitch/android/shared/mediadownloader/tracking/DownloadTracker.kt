/*
 * Sends every download step to analytics under one event name, told apart by an action value. Each
 * public method builds a map of its action, plus the result's message where given, adds the item's
 * fields, and passes it to AnalyticsTracker; no state is kept between calls.
 */
package tv.twitch.android.shared.mediadownloader.tracking

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.mediadownloader.DownloadResult

class DownloadTracker @Inject constructor(private val analyticsTracker: AnalyticsTracker) {
    /**
     * Keys are fixed, and optional fields that are absent stay in the map as null values rather
     * than being dropped.
     */
    private fun getPropertiesMap(item: DownloadTrackingModel): Map<String, String?> = mapOf(
        "item" to item.type,
        "location" to item.location,
        "item_id" to item.clipId,
        "clip_slug" to item.slug,
        "edited_clip_id" to item.editedClipId,
        "stories_id" to item.storyId,
        "video_asset_id" to item.videoAssetId,
        "composer_session_id" to item.composerSessionId
    )

    fun trackDownloadRequested(item: DownloadTrackingModel) {
        val map = mutableMapOf<String, String?>("action" to "request")
        // None of these keys is action or message, so putAll keeps the values set above.
        map.putAll(getPropertiesMap(item))
        analyticsTracker.trackEvent(DOWNLOADER_EVENT_NAME, map)
    }

    fun trackDownloadComplete(item: DownloadTrackingModel, result: DownloadResult) {
        // Same shape as a request event, with the result's message added.
        val map = mutableMapOf<String, String?>("action" to "complete", "message" to result.message)
        map.putAll(getPropertiesMap(item))
        analyticsTracker.trackEvent(DOWNLOADER_EVENT_NAME, map)
    }

    fun trackSaveVideoResult(item: DownloadTrackingModel, result: DownloadResult) {
        val map = mutableMapOf<String, String?>("action" to "save_video", "message" to result.message)
        map.putAll(getPropertiesMap(item))
        analyticsTracker.trackEvent(DOWNLOADER_EVENT_NAME, map)
    }

    fun trackDownloadVideoResult(item: DownloadTrackingModel, result: DownloadResult) {
        val map = mutableMapOf<String, String?>("action" to "download_video", "message" to result.message)
        map.putAll(getPropertiesMap(item))
        analyticsTracker.trackEvent(DOWNLOADER_EVENT_NAME, map)
    }

    companion object {
        private const val DOWNLOADER_EVENT_NAME = "mobile_download"
    }
}
