package tv.twitch.android.feature.viewer.landing.followingdrawer

import androidx.recyclerview.widget.DiffUtil

/**
 * Items are the same row when their ids match, and unchanged when they are equal.
 */
class FollowingDrawer : DiffUtil.ItemCallback<FollowingDrawerItems>() {
    override fun areItemsTheSame(oldItem: FollowingDrawerItems, newItem: FollowingDrawerItems): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: FollowingDrawerItems, newItem: FollowingDrawerItems): Boolean =
        oldItem == newItem
}
