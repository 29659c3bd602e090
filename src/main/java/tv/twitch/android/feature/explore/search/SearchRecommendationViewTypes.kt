/*
 * Models rows of the search recommendation list; each row carries an id and uses a layout resource
 * as its view type.
 */
package tv.twitch.android.feature.explore.search

import tv.twitch.android.feature.explore.R

sealed class SearchRecommendationViewTypes {
    abstract val viewType: Int
    abstract val id: String

    data class TextRecommendation(
        override val id: String,
        val text: String,
    ) : SearchRecommendationViewTypes() {
        override val viewType = R.layout.recent_search_item
    }
}
