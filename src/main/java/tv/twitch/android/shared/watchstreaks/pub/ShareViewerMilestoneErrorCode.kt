/*
 * Lists the error codes that a failed milestone share can report.
 */
package tv.twitch.android.shared.watchstreaks.pub

enum class ShareViewerMilestoneErrorCode {
    INVALID_REQUEST,
    UNKNOWN
}
