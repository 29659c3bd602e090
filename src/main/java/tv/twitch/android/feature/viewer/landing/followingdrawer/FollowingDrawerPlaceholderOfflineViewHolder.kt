/*
 * Holds an offline-section placeholder row whose view comes entirely from the inflated layout.
 * bind takes the item without touching any view.
 */
package tv.twitch.android.feature.viewer.landing.followingdrawer

import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.feature.viewer.landing.databinding.FollowingDrawerSectionPlaceholderOfflineBinding

class FollowingDrawerPlaceholderOfflineViewHolder(
    private val itemBinding: FollowingDrawerSectionPlaceholderOfflineBinding,
) :
    RecyclerView.ViewHolder(itemBinding.root) {
    fun bind(header: FollowingDrawerItems.OfflinePlaceholder) {
    }
}
