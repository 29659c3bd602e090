/*
 * Hosts one SearchSuggestionItemViewDelegate in a recycler row. The delegate inflates its own
 * layout, and that view is added to suggestion_item_container once, when the holder is
 * constructed.
 */
package tv.twitch.android.search.ui.suggestion

import android.content.Context
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.search.R

class SearchSuggestionViewHolder(context: Context, root: View) :
    AbstractTwitchRecyclerViewHolder(root) {
    private val container: ViewGroup = root.findViewById(R.id.suggestion_item_container)
    val searchSuggestionItemViewDelegate =
        SearchSuggestionItemViewDelegate(
            context = context
        )

    init {
        container.addView(searchSuggestionItemViewDelegate.contentView)
    }
}
