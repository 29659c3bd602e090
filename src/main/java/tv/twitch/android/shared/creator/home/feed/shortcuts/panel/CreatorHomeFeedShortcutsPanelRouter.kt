/*
 * Turns shortcut card actions into screen changes from the host activity. The injected screen name
 * is passed on as the source screen. The card id is accepted by both methods but not forwarded.
 */
package tv.twitch.android.shared.creator.home.feed.shortcuts.panel

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.schedule.management.pub.ScheduleManagementRouter
import tv.twitch.android.shared.creator.stream.info.StreamInfoRouter

class CreatorHomeFeedShortcutsPanelRouter @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val activity: FragmentActivity,
    private val scheduleManagementRouter: ScheduleManagementRouter,
    private val streamInfoRouter: StreamInfoRouter,
    @Named("ScreenName") private val screenName: String
) {
    /**
     * Opens stream info in edit mode for the signed-in account, using its user model as the
     * channel info.
     */
    fun goToEditStreamInfo(cardId: String) {
        streamInfoRouter.showStreamInfo(
            activity = activity,
            channelInfo = accountManager.userModel,
            screenName = screenName,
            isEdit = true
        )
    }

    fun goToScheduleManagement(cardId: String) {
        scheduleManagementRouter.goToScheduleManagement(
            activity = activity,
            referrer = screenName
        )
    }
}
