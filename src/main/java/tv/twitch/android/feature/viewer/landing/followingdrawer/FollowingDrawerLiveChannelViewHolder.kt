/*
 * Binds a followed live channel into a drawer row, showing its avatar and name and, when it has
 * stream content, the category, title, live dot and viewer count. The click listener is set once
 * at construction and reads whichever channel the latest bind stored, so a recycled holder reports
 * its current item.
 */
package tv.twitch.android.feature.viewer.landing.followingdrawer

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.ui.kit.primitives.avatar.AvatarSize
import tv.twitch.android.feature.viewer.landing.databinding.FollowingDrawerSectionChannelBinding
import tv.twitch.android.util.NumberFormatUtil

class FollowingDrawerLiveChannelViewHolder(
    private val itemBinding: FollowingDrawerSectionChannelBinding,
    onChannelClicked: ((FollowingDrawerItems.LiveChannel) -> Unit)?,
) :
    RecyclerView.ViewHolder(itemBinding.root) {
    private var channel: FollowingDrawerItems.LiveChannel? = null

    init {
        if (onChannelClicked != null) {
            itemView.setOnClickListener {
                // Before the first bind, channel is null and a click is ignored.
                channel?.let { channel ->
                    onChannelClicked.invoke(channel)
                }
            }
        }
    }

    fun bind(channel: FollowingDrawerItems.LiveChannel) {
        this.channel = channel
        val suggestedChannel = channel.suggestedChannel
        itemBinding.avatar.setAvatarUrl(suggestedChannel.userProfileImageUrl)
        itemBinding.channelName.text = suggestedChannel.userDisplayName
        itemBinding.channelName.isSelected = true

        val content = suggestedChannel.content

        val category = content?.gameDisplayName

        // Comparing with false hides the view for blank text and also for null, which comes from a
        // missing category or missing content.
        itemBinding.category.isVisible = category?.isBlank() == false
        itemBinding.streamTitle.isVisible = content?.streamTitle?.isBlank() == false
        itemBinding.liveDot.isVisible = content != null
        itemBinding.viewerCount.isVisible = content != null
        // Texts are set only when content exists. Without it these views are hidden but keep the
        // text from an earlier bind.
        content?.let {
            itemBinding.category.text = category.orEmpty()
            itemBinding.streamTitle.text = content.streamTitle.orEmpty()
            itemBinding.viewerCount.text = NumberFormatUtil.api24PlusLocalizedAbbreviation(
                content.viewCount
            )
        }

        itemBinding.avatar.avatarSize = AvatarSize.LARGE
    }
}
