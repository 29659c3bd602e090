/*
 * Binds one ranking row of the detailed leaderboard list into a recycled view holder and reports
 * username taps through the shared event dispatcher. The adapter framework takes the layout id and
 * holder generator from this item to build holders, then calls bindToViewHolder with a new or
 * reused holder. Because holders are reused across rows, every branch sets both visibility states,
 * the background and the text color, so nothing carries over from the row bound before.
 */
package tv.twitch.android.shared.leaderboards.pager

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R as RCore
import tv.twitch.android.core.ui.kit.resources.R as RCoreUiKit
import tv.twitch.android.shared.leaderboards.R
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

internal class LeaderboardsDetailedRankRecyclerItem(
    activity: FragmentActivity,
    model: LeaderboardsDetailedRowModel.Ranking,
    private val eventDispatcher: EventDispatcher<LeaderboardsDetailedAdapterBinder.Event>,
) : ModelRecyclerAdapterItem<LeaderboardsDetailedRowModel.Ranking>(activity, model) {
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Holders of any other type are skipped silently and left showing whatever they held
        // before.
        if (viewHolder is LeaderboardDetailedRankViewHolder) {
            // A podium badge replaces the numeric rank. For example, a row with a badge URL shows
            // the icon and hides the number, while rank 4 with a null badge shows "4" and hides
            // the icon.
            model.podiumBadgeUrl?.let {
                viewHolder.rankIcon.setImageURL(url = it)
                viewHolder.rankIcon.visibility = View.VISIBLE
                viewHolder.rankNumber.visibility = View.GONE
            } ?: run {
                viewHolder.rankNumber.text = model.model.rank.toString()
                viewHolder.rankNumber.visibility = View.VISIBLE
                viewHolder.rankIcon.visibility = View.GONE
            }

            viewHolder.contributorUsername.text = model.model.displayName
            viewHolder.contributionQuantityIcon.setImageURL(url = model.model.quantityIconUrl)
            viewHolder.contributionAmount.text = model.model.quantity
            // The current user's name gets the purple pill and a contrasting text color.
            if (model.model.isCurrentUser) {
                viewHolder.contributorUsername.setBackgroundResource(RCore.drawable.bg_purple_pill)
                viewHolder.contributorUsername.setTextColor(
                    ContextCompat.getColor(
                        viewHolder.itemView.context,
                        RCoreUiKit.color.hinted_grey_14
                    )
                )
            } else {
                // The background must be cleared here, or a reused holder would keep the pill from
                // an earlier current-user row.
                viewHolder.contributorUsername.background = null
                viewHolder.contributorUsername.setTextColor(
                    ContextCompat.getColor(
                        viewHolder.itemView.context, RCore.color.tag_text_color
                    )
                )
            }
            // The listener is replaced on every bind and captures this item's model, so a reused
            // holder reports the user now shown.
            viewHolder.contributorUsername.setOnClickListener {
                eventDispatcher.pushEvent(
                    LeaderboardsDetailedAdapterBinder.Event.UsernameClicked(
                        userId = model.model.userId,
                        username = model.model.displayName
                    )
                )
            }
        }
    }

    /**
     * The generator and the layout id below must match, since the holder looks up its views in
     * this layout.
     */
    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator { itemView ->
        LeaderboardDetailedRankViewHolder(itemView)
    }

    override fun getViewHolderResId(): Int = R.layout.leaderboards_detailed_rank_item
}
