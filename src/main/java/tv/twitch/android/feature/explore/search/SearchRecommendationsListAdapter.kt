/*
 * Shows search recommendations in a RecyclerView, diffing submitted lists with
 * SearchRecommendationDiffCallback and handing the one Listener to every view holder it creates.
 */
package tv.twitch.android.feature.explore.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import tv.twitch.android.feature.explore.databinding.RecentSearchItemBinding

class SearchRecommendationsListAdapter(
    private val searchHistoryClicklistener: Listener
) : ListAdapter<SearchRecommendationViewTypes, TextRecommendationViewHolder>(
    SearchRecommendationDiffCallback()
) {

    /**
     * The view type is the row's layout resource id, e.g. R.layout.recent_search_item for every
     * TextRecommendation.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    /**
     * Ignores viewType and always inflates the recent search item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextRecommendationViewHolder {
        val binding = RecentSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextRecommendationViewHolder(binding, searchHistoryClicklistener)
    }

    override fun onBindViewHolder(holder: TextRecommendationViewHolder, position: Int) {
        val item = getItem(position)
        // Exhaustive over the sealed class; TextRecommendation is its only subclass, so every row
        // is bound as text.
        when (item) {
           is SearchRecommendationViewTypes.TextRecommendation -> holder.bind(item)
        }
    }

    interface Listener {
        fun onSearchHistoryClicked(text: String, position: Int)
        fun onSearchHistoryRemoved(text: String, position: Int)
    }
}
