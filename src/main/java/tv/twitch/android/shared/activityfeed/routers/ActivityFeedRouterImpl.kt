/*
 * Routes activity-feed navigation requests to the shared profile and report routers, both bound to
 * the injected activity.
 */
package tv.twitch.android.shared.activityfeed.routers

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.models.Dashboard
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.shared.activityfeed.pub.routers.ActivityFeedRouter
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.ReportDialogRouter
import tv.twitch.android.shared.report.pub.UserReportModel

class ActivityFeedRouterImpl @Inject constructor(
    private val activity: FragmentActivity,
    private val profileRouter: ProfileRouter,
    private val reportDialogRouter: ReportDialogRouter
) : ActivityFeedRouter {

    override fun showProfile(userId: Int, userName: String?) {
        // Passes the `Dashboard` model as the final argument to the profile router, so every
        // profile opened from here carries that value.
        profileRouter.showProfile(activity, userId, userName, Dashboard)
    }

    override fun showReport(channelInfo: ChannelInfo, location: String) {
        // Builds a user report from the channel: its numeric id becomes a string, and its name and
        // display name are copied unchanged. The caller's location string goes in last, and an
        // empty string fills the second slot.
        reportDialogRouter.showReportFragment(
            activity,
            UserReportModel(
                ReportContentType.USER_REPORT,
                "",
                channelInfo.id.toString(),
                channelInfo.name,
                channelInfo.displayName,
                location
            )
        )
    }
}
