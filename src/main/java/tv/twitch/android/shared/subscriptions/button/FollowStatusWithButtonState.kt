/*
 * Pairs a fixed follow-and-notification status, captured at construction, with each subscribe
 * button state it is applied to. The result is one Pair with the follow status first.
 */
package tv.twitch.android.shared.subscriptions.button

import tv.twitch.android.shared.follow.button.ChannelFollowButtonPresenter
import tv.twitch.android.shared.subscriptions.pub.button.ISubscribeButtonPresenter

internal class FollowStatusWithButtonState(private val followAndNotifState: ChannelFollowButtonPresenter.FollowAndNotificationStatus) : (ISubscribeButtonPresenter.ButtonState) -> Pair<ChannelFollowButtonPresenter.FollowAndNotificationStatus, ISubscribeButtonPresenter.ButtonState> {
    override fun invoke(subState: ISubscribeButtonPresenter.ButtonState) = followAndNotifState to subState
}
