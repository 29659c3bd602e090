/*
 * Binds a followed offline channel row with only its name and avatar. The click listener is set
 * once in init and forwards the channel stored by the latest bind.
 */
package tv.twitch.android.feature.viewer.landing.followingdrawer

import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.forceAccessibleTouchArea
import tv.twitch.android.feature.viewer.landing.databinding.FollowingDrawerSectionChannelOfflineBinding

class FollowingDrawerOfflineChannelViewHolder(
    private val itemBinding: FollowingDrawerSectionChannelOfflineBinding,
    private val onChannelClickedListener: ((channel: FollowingDrawerItems.OfflineChannel) -> Unit)?,
) : RecyclerView.ViewHolder(itemBinding.root) {
    private var channel: FollowingDrawerItems.OfflineChannel? = null

    init {
        // This runs once per holder, whether or not a listener is given.
        itemView.forceAccessibleTouchArea()
        if (onChannelClickedListener != null) {
            itemView.setOnClickListener {
                // channel is null until bind runs, so an early click does nothing.
                channel?.let { channelData -> onChannelClickedListener.invoke(channelData) }
            }
        }
    }

    fun bind(channel: FollowingDrawerItems.OfflineChannel) {
        this.channel = channel
        itemBinding.channelName.text = channel.suggestedChannel.userDisplayName
        itemBinding.avatar.setAvatarUrl(channel.suggestedChannel.userProfileImageUrl)
    }
}
