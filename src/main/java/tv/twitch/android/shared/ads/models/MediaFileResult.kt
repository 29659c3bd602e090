/*
 * Reports the outcome of a media file search: a file, no file, or a file over the requested
 * bitrate along with the lowest available bitrate.
 */
package tv.twitch.android.shared.ads.models

sealed class MediaFileResult {
    data class FileFound(val mediaFile: MediaFile) : MediaFileResult()
    object NoFileFound : MediaFileResult()
    data class FileFoundOverBitRate(
        val mediaFile: MediaFile,
        val requestedBitrate: Int,
        val lowestAvailableBitrate: Int,
    ) : MediaFileResult()
}
