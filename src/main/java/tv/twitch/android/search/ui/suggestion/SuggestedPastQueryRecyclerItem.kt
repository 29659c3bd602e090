/*
 * Renders one past-query search suggestion in a recycler list and turns taps into events. The
 * generator creates a SearchSuggestionViewHolder, and binding hands that holder's view delegate
 * the model and two click listeners. A tap on the touch region pushes OnPastQueryClicked to the
 * injected dispatcher. A tap on the end view pushes OnPastQueryDeleteClicked. Tracking calls are
 * delegated to the model's content.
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

class SuggestedPastQueryRecyclerItem(
    context: Context,
    model: SuggestedContentRecyclerModel.PastQuery,
    private val eventDispatcher: EventDispatcher<SuggestedPastQueryEvent>
) : ModelRecyclerAdapterItem<SuggestedContentRecyclerModel.PastQuery>(context, model),
    SuggestionTrackingProvider by model.content {

    /**
     * If the holder is not a SearchSuggestionViewHolder, nothing is bound. Each listener reads the
     * holder's position when the click happens, not at bind time.
     */
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? SearchSuggestionViewHolder)?.searchSuggestionItemViewDelegate?.bind(
            model,
            touchRegionClickListener = {
                eventDispatcher.pushEvent(
                    SuggestedPastQueryEvent.OnPastQueryClicked(model.content, viewHolder.position)
                )
            },
            endViewClickListener = {
                eventDispatcher.pushEvent(
                    SuggestedPastQueryEvent.OnPastQueryDeleteClicked(model.content, viewHolder.position)
                )
            }
        )
    }

    override fun getViewHolderResId(): Int = R.layout.search_suggestion_recycler_item

    /**
     * This must build the holder type that bindToViewHolder casts to, or binding silently does
     * nothing.
     */
    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view ->
            SearchSuggestionViewHolder(context, view)
        }
    }
}
