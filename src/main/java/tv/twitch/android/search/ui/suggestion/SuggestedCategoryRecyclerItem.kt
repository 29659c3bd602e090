/*
 * Turns a Category suggestion model into a recycler row. It names the shared suggestion layout,
 * builds a SearchSuggestionViewHolder for it and binds the model through the holder's delegate. A
 * tap on the row pushes OnSuggestedCategoryClicked to the given eventDispatcher. Tracking info is
 * read from the model's content.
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

class SuggestedCategoryRecyclerItem(
    context: Context,
    model: SuggestedContentRecyclerModel.Category,
    private val eventDispatcher: EventDispatcher<SuggestedCategoryEvent>
) : ModelRecyclerAdapterItem<SuggestedContentRecyclerModel.Category>(context, model),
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
     * Any other holder type is skipped. No end listener is passed, so an end listener from an
     * earlier bind of this holder is cleared.
     */
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? SearchSuggestionViewHolder)?.run {
            // The lambda reads viewHolder.position when the tap happens, not at bind time, so the
            // event reports the row's position at the moment of the click.
            searchSuggestionItemViewDelegate.bind(
                model = model,
                touchRegionClickListener = {
                    eventDispatcher.pushEvent(
                        SuggestedCategoryEvent.OnSuggestedCategoryClicked(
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
