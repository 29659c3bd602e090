/*
 * Holds the outcome of a milestone share: Success carries the resulting milestone, and Failure
 * carries an error code with an optional throwable.
 */
package tv.twitch.android.shared.watchstreaks.pub

interface ShareViewerMilestoneResult {
    class Success(
        val milestone: ViewerMilestone
    ) : ShareViewerMilestoneResult

    data class Failure(
        val errorCode: ShareViewerMilestoneErrorCode,
        val throwable: Throwable?
    ) : ShareViewerMilestoneResult
}
