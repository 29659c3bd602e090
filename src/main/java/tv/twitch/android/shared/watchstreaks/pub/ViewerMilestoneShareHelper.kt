/*
 * Declares a single-result share request for a milestone, given its id, category and channel.
 */
package tv.twitch.android.shared.watchstreaks.pub

import io.reactivex.Single

interface ViewerMilestoneShareHelper {
    fun shareMilestone(milestoneId: String, milestoneCategory: String, channelId: String): Single<ShareViewerMilestoneResult>
}
