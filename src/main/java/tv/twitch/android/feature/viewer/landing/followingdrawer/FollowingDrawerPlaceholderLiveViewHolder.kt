/*
 * Holds a live-section placeholder row whose look comes wholly from its layout. bind accepts the
 * item but changes nothing, so recycling needs no reset.
 */
package tv.twitch.android.feature.viewer.landing.followingdrawer

import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.feature.viewer.landing.databinding.FollowingDrawerSectionPlaceholderLiveBinding

class FollowingDrawerPlaceholderLiveViewHolder(
    private val itemBinding: FollowingDrawerSectionPlaceholderLiveBinding,
) :
    RecyclerView.ViewHolder(itemBinding.root) {
    fun bind(header: FollowingDrawerItems.LivePlaceholder) {
    }
}
