/*
 * Renders one suggested-query row in a recycler list and reports taps to the injected dispatcher.
 * It uses the same layout, holder and view delegate as the past-query row. It passes only a
 * touch-region listener, so no end-view action is wired. Tracking calls are delegated to the
 * model's content.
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

class SuggestedSearchRecyclerItem(
    context: Context,
    model: SuggestedContentRecyclerModel.Query,
    private val eventDispatcher: EventDispatcher<SuggestedSearchEvent>
) : ModelRecyclerAdapterItem<SuggestedContentRecyclerModel.Query>(context, model),
    SuggestionTrackingProvider by model.content {

    /**
     * A holder of any other type is left unbound. The position sent with the event is read when
     * the click happens.
     */
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? SearchSuggestionViewHolder)?.searchSuggestionItemViewDelegate?.bind(
            model,
            touchRegionClickListener = {
                eventDispatcher.pushEvent(
                    SuggestedSearchEvent.OnSuggestedSearchClicked(model.content, viewHolder.position)
                )
            }
        )
    }

    override fun getViewHolderResId(): Int = R.layout.search_suggestion_recycler_item

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view ->
            SearchSuggestionViewHolder(context, view)
        }
    }
}
