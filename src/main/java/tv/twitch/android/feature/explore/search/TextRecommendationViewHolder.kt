/*
 * Binds one text recommendation row and reports taps on the row or its remove button to the
 * listener, together with the row's current adapter position.
 */
package tv.twitch.android.feature.explore.search

import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.feature.explore.databinding.RecentSearchItemBinding

class TextRecommendationViewHolder(
    private val binding: RecentSearchItemBinding,
    private val listener: SearchRecommendationsListAdapter.Listener
) : RecyclerView.ViewHolder(binding.root) {

    private var item: SearchRecommendationViewTypes.TextRecommendation? = null

    /**
     * Listeners are set once per holder and read the item at click time, so a recycled holder
     * reports its latest bound item; clicks before the first bind are ignored.
     */
    init {
        binding.root.setOnClickListener {
            item?.let {
                // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row is no
                // longer in the adapter.
                listener.onSearchHistoryClicked(it.text, bindingAdapterPosition)
            }
        }
        binding.removeSearchHistoryButton.setOnClickListener {
            item?.let {
                listener.onSearchHistoryRemoved(it.text, bindingAdapterPosition)
            }
        }
    }

    fun bind(item: SearchRecommendationViewTypes.TextRecommendation) {
        this.item = item
        binding.textItem.text = item.text
    }
}
