/*
 * Renders the overflow bottom sheet from a shown state and turns follow and report clicks into
 * view events for the presenter. Render fills the banner, avatar, name and button labels. It then
 * rebinds the click listeners so each click reflects the state last rendered. A hidden state
 * leaves the views unchanged.
 */
package tv.twitch.android.shared.activityfeed.ui.overflow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.activityfeed.R
import tv.twitch.android.shared.ui.elements.bottomsheet.InteractiveRowView
import tv.twitch.android.shared.ui.elements.image.AspectRatioMaintainingNetworkImageWidget
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class ActivityFeedOverflowMenuViewDelegate constructor(
    context: Context,
    root: View
) : RxViewDelegate<OverflowMenuViewState, OverflowMenuViewEvent>(context, root) {
    /**
     * Inflates the bottom sheet layout with no parent, so the caller decides where the root view
     * goes.
     */
    constructor(layoutInflater: LayoutInflater) : this(
        layoutInflater.context,
        layoutInflater.inflate(R.layout.activity_feed_bottom_sheet, null, false)
    )

    /**
     * Every lookup runs at construction, so the layout must contain each of these ids.
     */
    private val banner: NetworkImageWidget = root.findViewById(R.id.banner)
    private val avatar: AspectRatioMaintainingNetworkImageWidget = root.findViewById(R.id.channel_avatar)
    private val channelName: TextView = root.findViewById(R.id.channel_name)
    private val followButton: InteractiveRowView = root.findViewById(R.id.follow)
    private val reportButton: InteractiveRowView = root.findViewById(R.id.report)

    override fun render(state: OverflowMenuViewState) {
        if (state != OverflowMenuViewState.OverflowMenuHiddenState && state is OverflowMenuViewState.OverflowMenuShownState) {
            channelName.text = state.internationalizedDisplayName
            banner.setImageURL(state.bannerUrl)
            avatar.setImageURL(state.avatarUrl)
            // The single follow row toggles between the follow and unfollow labels based on
            // isFollowingUser.
            followButton.setTitle(
                if (state.isFollowingUser) context.getString(tv.twitch.android.core.strings.R.string.unfollow)
                else context.getString(tv.twitch.android.core.strings.R.string.follow)
            )
            // The listener is replaced on every render and keeps that state's follow flag and
            // channel. A user following shown as true therefore emits unfollow.
            followButton.setOnClickListener {
                if (state.isFollowingUser) {
                    pushEvent(OverflowMenuViewEvent.UserUnfollowedViewEvent(state.channelInfo))
                } else {
                    pushEvent(OverflowMenuViewEvent.UserFollowedViewEvent(state.channelInfo))
                }
            }
            // The alternate icon is shown exactly when the unfollow label is.
            followButton.setIsShowingAlternateIcon(state.isFollowingUser)
            reportButton.setTitle(context.getString(tv.twitch.android.core.strings.R.string.report))
            reportButton.setOnClickListener {
                pushEvent(OverflowMenuViewEvent.UserReportedViewEvent(state.channelInfo))
            }
        }
    }
}
