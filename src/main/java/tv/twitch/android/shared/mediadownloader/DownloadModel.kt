/*
 * Pairs a download id and URL with the callback that receives its outcome.
 */
package tv.twitch.android.shared.mediadownloader

data class DownloadModel(
    val downloadId: Long,
    val url: String,
    val onDownloadResult: (DownloadResult) -> Unit
)
