/*
 * Holds the row shown when the user follows no channels; bind does nothing because the row has no
 * per-item data to show.
 */
package tv.twitch.android.feature.viewer.landing.followingdrawer

import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.feature.viewer.landing.databinding.FollowingDrawerSectionAllEmptyBinding

class FollowingDrawerEmptyStateNoFollowsViewHolder(
    private val itemBinding: FollowingDrawerSectionAllEmptyBinding
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(item: FollowingDrawerItems.EmptyStateNoFollows) = Unit
}
