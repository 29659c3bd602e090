/*
 * Holds the views of one detailed leaderboard rank row, found by id once when the holder is built,
 * so binding can fill in the icon, rank, name and amount directly.
 */
package tv.twitch.android.shared.leaderboards.pager

import android.view.View
import android.widget.TextView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.shared.leaderboards.R
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class LeaderboardDetailedRankViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {

    /**
     * The non-null types mean the inflated layout must contain each of these ids, or building the
     * holder fails.
     */
    val rankIcon: NetworkImageWidget = view.findViewById(R.id.rank_icon)
    val rankNumber: TextView = view.findViewById(R.id.rank_number)
    val contributorUsername: TextView = view.findViewById(R.id.contributor_username)
    val contributionQuantityIcon: NetworkImageWidget = view.findViewById(R.id.contribution_quantity_icon)
    val contributionAmount: TextView = view.findViewById(R.id.contribution_quantity)
}
