/*
 * Provides a RecyclerView item that shows the fixed stories_placeholder_card layout; it carries no
 * model or click handling, so every instance looks the same.
 */
package tv.twitch.android.shared.stories.cards.placeholdercard

import android.view.View
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.stories.cards.R
import tv.twitch.android.shared.stories.cards.databinding.StoriesPlaceholderCardBinding

class StoriesPlaceholderCardRecyclerItem : RecyclerAdapterItem {

    class PlaceholderCardViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        private val viewBinding = StoriesPlaceholderCardBinding.bind(view)
    }

    /**
     * Each holder wraps a view inflated from the layout resource returned by getViewHolderResId.
     */
    override fun newViewHolderGenerator() =
        ViewHolderGenerator { view -> PlaceholderCardViewHolder(view) }

    override fun getViewHolderResId(): Int = R.layout.stories_placeholder_card
}
