/*
 * Two-state model for an overflow menu: hidden with no data, or shown with the channel, its
 * display name, optional avatar and banner URLs, and whether the user is followed.
 */
package tv.twitch.android.shared.activityfeed.ui.overflow

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.channel.ChannelInfo

sealed class OverflowMenuViewState : PresenterState, ViewDelegateState {

    object OverflowMenuHiddenState : OverflowMenuViewState()

    data class OverflowMenuShownState(
        val channelInfo: ChannelInfo,
        val internationalizedDisplayName: String,
        val avatarUrl: String?,
        val bannerUrl: String?,
        val isFollowingUser: Boolean
    ) : OverflowMenuViewState()
}
