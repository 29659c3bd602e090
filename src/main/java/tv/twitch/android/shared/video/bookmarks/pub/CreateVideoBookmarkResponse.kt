/*
 * Result of a bookmark creation request, holding an optional error code from the fixed set below.
 */
package tv.twitch.android.shared.video.bookmarks.pub

data class CreateVideoBookmarkResponse (
    val errorCode: ErrorCode?
) {
    enum class ErrorCode {
        BROADCASTER_NOT_LIVE,
        ARCHIVES_DISABLED,
        BROADCAST_FORMAT_INVALID_RERUN,
        BROADCAST_FORMAT_INVALID_PREMIERE,
        VOD_NOT_READY,
        INTERNAL_SERVER_ERROR,
        USER_UNAUTHORIZED,
        MAX_DESCRIPTION_LENGTH_EXCEEDED,
        UNKNOWN
    }
}
