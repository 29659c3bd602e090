/*
 * Outcome of picking a VAST media file: a match, a match above the requested bitrate, or none.
 */
package tv.twitch.android.shared.ads.models

import tv.twitch.android.shared.ads.models.sdk.LinearInlineType

sealed class VastMediaFileResult {
    data class FileFound(val mediaFile: LinearInlineType.MediaFile) : VastMediaFileResult()
    /**
     * Holds the requested bitrate and the lowest bitrate available.
     */
    data class FileFoundOverBitRate(
        val mediaFile: LinearInlineType.MediaFile,
        val requestedBitrate: Int,
        val lowestAvailableBitrate: Int
    ) : VastMediaFileResult()
    object NoFileFound : VastMediaFileResult()
}
