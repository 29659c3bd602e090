/*
 * Recycler item for a direct-to-channel search suggestion. It inflates the suggestion row layout
 * and builds a SearchSuggestionViewHolder for it. On bind it wires the row's click to push
 * OnDirectToChannelClicked through the dispatcher. Tracking calls are delegated to model.content.
 */
package tv.twitch.android.search.ui.suggestion

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.search.R
import tv.twitch.android.search.suggestion.SuggestedContentRecyclerModel
import tv.twitch.android.shared.search.pub.SuggestionTrackingProvider

class DirectToChannelRecyclerItem(
        context: Context,
        model: SuggestedContentRecyclerModel.DirectToChannel,
        private val eventDispatcher: EventDispatcher<DirectToChannelEvent>
) : ModelRecyclerAdapterItem<SuggestedContentRecyclerModel.DirectToChannel>(context, model), SuggestionTrackingProvider by model.content {

    override fun getViewHolderResId(): Int = R.layout.search_suggestion_recycler_item

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> SearchSuggestionViewHolder(context, view) }
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Any other holder type is skipped, so nothing is bound if the layout and generator do not
        // match.
        if (viewHolder is SearchSuggestionViewHolder) {
            viewHolder.searchSuggestionItemViewDelegate.bind(model, {
                // The position is read when the click fires, not captured at bind, so it is the
                // holder's position at that moment.
                eventDispatcher.pushEvent(DirectToChannelEvent.OnDirectToChannelClicked(model.content, viewHolder.position))
            })
        }
    }
}
