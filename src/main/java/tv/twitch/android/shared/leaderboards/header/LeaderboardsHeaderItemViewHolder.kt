/*
 * Recycler view holder that binds the leaderboard header layout once when created, so each later
 * bind can reuse the binding.
 */
package tv.twitch.android.shared.leaderboards.header

import android.view.View
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.shared.leaderboards.databinding.LeaderboardsHeaderViewBinding

class LeaderboardsHeaderItemViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {

    val headerViewBinding: LeaderboardsHeaderViewBinding = LeaderboardsHeaderViewBinding.bind(view)
}
