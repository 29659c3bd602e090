/*
 * Three fixed download outcomes, each carrying a short string message.
 */
package tv.twitch.android.shared.mediadownloader

sealed class DownloadResult(val message: String) {
    data object Success : DownloadResult("success")

    data object Failure : DownloadResult("failure")

    data object PermissionDenied : DownloadResult("permission_denied")
}
