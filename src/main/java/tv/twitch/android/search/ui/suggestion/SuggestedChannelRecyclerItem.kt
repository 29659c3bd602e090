/*
 * Turns a Channel suggestion model into a recycler row. It uses the same layout and
 * SearchSuggestionViewHolder as category rows and binds through the shared delegate, which adds
 * the live badge and the partner and DJ badges. A tap on the row pushes OnSuggestedChannelClicked
 * to the eventDispatcher, and tracking info comes from the model's content.
 */
package tv.twitch.android.search.ui.suggestion

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.search.SuggestionTrackingInfo
import tv.twitch.android.search.R
import tv.twitch.android.search.suggestion.SuggestedContentRecyclerModel
import tv.twitch.android.shared.search.pub.SuggestionTrackingProvider

class SuggestedChannelRecyclerItem(
    context: Context,
    model: SuggestedContentRecyclerModel.Channel,
    private val eventDispatcher: EventDispatcher<SuggestedChannelEvent>
) : ModelRecyclerAdapterItem<SuggestedContentRecyclerModel.Channel>(context, model),
    SuggestionTrackingProvider {

    /**
     * delegate is the model's content and the only source for suggestionTrackingInfo.
     */
    private val delegate = model.content
    override fun getViewHolderResId(): Int =
        R.layout.search_suggestion_recycler_item

    override fun newViewHolderGenerator() = ViewHolderGenerator { view ->
        SearchSuggestionViewHolder(
            context = context,
            root = view
        )
    }

    /**
     * Any other holder type is skipped. No end listener is passed, so the live badge area gets a
     * null click listener on each bind.
     */
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? SearchSuggestionViewHolder)?.run {
            // The position is read inside the lambda, when the tap occurs, so it reflects the
            // row's position at that moment.
            searchSuggestionItemViewDelegate.bind(
                model = model,
                touchRegionClickListener = {
                    eventDispatcher.pushEvent(
                        SuggestedChannelEvent.OnSuggestedChannelClicked(
                            model = model.content,
                            position = viewHolder.position
                        )
                    )
                }
            )
        }
    }

    /**
     * Read on each access from the content that was captured at construction.
     */
    override val suggestionTrackingInfo: SuggestionTrackingInfo get() {
        return delegate.suggestionTrackingInfo
    }
}
