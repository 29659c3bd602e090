/*
 * Turns each suggestion row model into a recycler adapter item, pairing the model with an event
 * dispatcher typed to that row kind so the built item can send that kind's events. Every method
 * passes the injected activity, the model and the dispatcher to the matching item constructor and
 * returns the result as a plain RecyclerAdapterItem. That lets callers keep items of all kinds in
 * one adapter list. The factory holds no state beyond the activity, so its methods can be called
 * in any order.
 */
package tv.twitch.android.search.suggestion

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.search.ui.suggestion.DirectToChannelEvent
import tv.twitch.android.search.ui.suggestion.DirectToChannelRecyclerItem
import tv.twitch.android.search.ui.suggestion.SuggestedCategoryEvent
import tv.twitch.android.search.ui.suggestion.SuggestedCategoryRecyclerItem
import tv.twitch.android.search.ui.suggestion.SuggestedChannelEvent
import tv.twitch.android.search.ui.suggestion.SuggestedChannelRecyclerItem
import tv.twitch.android.search.ui.suggestion.SuggestedPastQueryEvent
import tv.twitch.android.search.ui.suggestion.SuggestedPastQueryRecyclerItem
import tv.twitch.android.search.ui.suggestion.SuggestedSearchEvent
import tv.twitch.android.search.ui.suggestion.SuggestedSearchRecyclerItem

/**
 * The activity comes from injection and is shared by every item this factory builds.
 */
class SuggestionRecyclerItemFactory @Inject constructor(private val activity: FragmentActivity) {
    fun createDirectToChannelRecyclerItem(
        model: SuggestedContentRecyclerModel.DirectToChannel,
        eventDispatcher: EventDispatcher<DirectToChannelEvent>
    ): RecyclerAdapterItem = DirectToChannelRecyclerItem(activity, model, eventDispatcher)

    fun createSuggestedCategoryRecyclerItem(
            model: SuggestedContentRecyclerModel.Category,
            eventDispatcher: EventDispatcher<SuggestedCategoryEvent>
    ): RecyclerAdapterItem = SuggestedCategoryRecyclerItem(activity, model, eventDispatcher)

    fun createSuggestedChannelRecyclerItem(
            model: SuggestedContentRecyclerModel.Channel,
            eventDispatcher: EventDispatcher<SuggestedChannelEvent>
    ): RecyclerAdapterItem = SuggestedChannelRecyclerItem(activity, model, eventDispatcher)

    fun createSuggestedPastQueryRecyclerItem(
            model: SuggestedContentRecyclerModel.PastQuery,
            eventDispatcher: EventDispatcher<SuggestedPastQueryEvent>
    ): RecyclerAdapterItem = SuggestedPastQueryRecyclerItem(activity, model, eventDispatcher)

    /**
     * Query models map to the search item, which takes a dispatcher of SuggestedSearchEvent.
     */
    fun createSuggestedQueryRecyclerItem(
            model: SuggestedContentRecyclerModel.Query,
            eventDispatcher: EventDispatcher<SuggestedSearchEvent>
    ): RecyclerAdapterItem = SuggestedSearchRecyclerItem(activity, model, eventDispatcher)
}
