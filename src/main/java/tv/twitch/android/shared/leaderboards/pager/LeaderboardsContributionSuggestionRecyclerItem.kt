/*
 * Supplies the suggestion row for a leaderboard. The adapter inflates the layout from
 * getViewHolderResId and wraps it with the holder from newViewHolderGenerator. bindToViewHolder
 * then copies the model's badge URL and suggestion text into that holder.
 */
package tv.twitch.android.shared.leaderboards.pager

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.leaderboards.R
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class LeaderboardsContributionSuggestionRecyclerItem(activity: FragmentActivity, model: LeaderboardsDetailedRowModel.ContributionSuggestion) : ModelRecyclerAdapterItem<LeaderboardsDetailedRowModel.ContributionSuggestion>(activity, model) {

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Holders of any other type are left untouched, so nothing is bound and no error is
        // raised.
        if (viewHolder is LeaderboardContributionSuggestionViewHolder) {
            viewHolder.rankIcon.setImageURL(model.podiumBadgeUrl)
            viewHolder.contributionSuggestionText.text = model.contributionSuggestionText
        }
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> LeaderboardContributionSuggestionViewHolder(view) }
    }

    override fun getViewHolderResId(): Int {
        return R.layout.leaderboards_contribution_suggestion_row_item
    }

    /**
     * Caches the badge image and text views once per inflated row, so rebinding a recycled row
     * needs no further lookups.
     */
    class LeaderboardContributionSuggestionViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {

        val rankIcon: NetworkImageWidget = view.findViewById(R.id.rank_icon)
        val contributionSuggestionText: TextView = view.findViewById(R.id.contribution_suggestion)
    }
}
