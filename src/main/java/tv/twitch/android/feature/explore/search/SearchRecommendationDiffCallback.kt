package tv.twitch.android.feature.explore.search

import androidx.recyclerview.widget.DiffUtil

/** Rows are the same item when their ids match; the contents match when the (data class) items are equal. */
class SearchRecommendationDiffCallback : DiffUtil.ItemCallback<SearchRecommendationViewTypes>() {
    override fun areItemsTheSame(oldItem: SearchRecommendationViewTypes, newItem: SearchRecommendationViewTypes): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: SearchRecommendationViewTypes, newItem: SearchRecommendationViewTypes): Boolean =
        oldItem == newItem
}
