/*
 * Sets the offline section header label, resolving the item's text through the row's own context
 * each time bind runs.
 */
package tv.twitch.android.feature.viewer.landing.followingdrawer

import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.feature.viewer.landing.databinding.FollowingDrawerSectionHeaderOfflineBinding

class FollowingDrawerOfflineHeaderViewHolder(private val itemBinding: FollowingDrawerSectionHeaderOfflineBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {
    fun bind(header: FollowingDrawerItems.OfflineHeader) {
        itemBinding.sectionHeader.text = header.text.getString(itemBinding.root.context)
    }
}
