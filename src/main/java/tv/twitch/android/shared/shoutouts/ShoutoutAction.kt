/*
 * Lists the actions a shoutout presenter can receive. Follow, reminder and model-request actions
 * carry the ids, names and flags their requests need, while the banner actions carry no data and
 * only name a layout change.
 */
package tv.twitch.android.shared.shoutouts

import tv.twitch.android.core.mvp.presenter.PresenterAction

sealed class ShoutoutAction : PresenterAction {
    data class FollowTarget(
        val shouldFollow: Boolean,
        val targetChannelName: String,
        val targetChannelId: Int,
        val targetDisplayName: String
    ) : ShoutoutAction()
    data class SetReminder(val shouldEnable: Boolean, val segmentId: String) : ShoutoutAction()
    object AddBanner : ShoutoutAction()
    object CollapseBanner : ShoutoutAction()
    /**
     * The follow time is nullable, so an update can carry no timestamp.
     */
    data class UpdateFollowedUIState(val followedAtTimeMS: Long?) : ShoutoutAction()
    object ExpandBanner : ShoutoutAction()
    data class RequestShoutoutModel(
        val channelName: String,
        val targetLogin: String,
        val shoutoutId: String
    ) : ShoutoutAction()
    object RemoveBanner : ShoutoutAction()
    object ResetBanner : ShoutoutAction()
}
