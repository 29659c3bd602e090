/*
 * Holds the inflated fetch-error row of the following drawer. bind receives the
 * EmptyStateFetchError item but sets no views, so the layout shows as inflated.
 */
package tv.twitch.android.feature.viewer.landing.followingdrawer

import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.feature.viewer.landing.databinding.FollowingDrawerSectionFetchErrorBinding

class FollowingDrawerEmptyStateFetchErrorViewHolder(private val itemBinding: FollowingDrawerSectionFetchErrorBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(item: FollowingDrawerItems.EmptyStateFetchError) {

    }

}
