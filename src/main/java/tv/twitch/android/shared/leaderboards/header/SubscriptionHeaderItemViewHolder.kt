/*
 * Wraps a header row view with its generated view binding, created once per holder, for
 * SubsHeaderRecyclerItem to fill.
 */
package tv.twitch.android.shared.leaderboards.header

import android.view.View
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.shared.leaderboards.databinding.SubsCtaHeaderViewBinding

class SubscriptionHeaderItemViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
    val subsCtaHeaderViewBinding: SubsCtaHeaderViewBinding = SubsCtaHeaderViewBinding.bind(view)
}
