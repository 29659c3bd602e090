/*
 * Holds the inflated row shown when no followed channels are live. bind receives the
 * EmptyStateLiveChannels item but sets no views, so the layout shows as is.
 */
package tv.twitch.android.feature.viewer.landing.followingdrawer

import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.feature.viewer.landing.databinding.FollowingDrawerSectionLiveEmptyBinding

class FollowingDrawerEmptyStateLiveChannelsViewHolder(private val itemBinding: FollowingDrawerSectionLiveEmptyBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(item: FollowingDrawerItems.EmptyStateLiveChannels) {

    }

}
