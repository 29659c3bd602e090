/*
 * Fields that DownloadTracker copies into each download event; only type and location must be
 * given.
 */
package tv.twitch.android.shared.mediadownloader.tracking

data class DownloadTrackingModel(
    val type: String,
    val location: String,
    val clipId: String? = null,
    val slug: String? = null,
    val editedClipId: String? = null,
    val storyId: String? = null,
    val videoAssetId: String? = null,
    val composerSessionId: String? = null
)
