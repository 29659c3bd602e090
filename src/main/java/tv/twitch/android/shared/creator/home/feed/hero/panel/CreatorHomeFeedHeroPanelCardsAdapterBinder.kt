/*
 * Turns card models into adapter items, hands them to the TwitchAdapter, and funnels taps from all
 * the items it creates through one dispatcher. Callers call bind with each new list and listen on
 * observeSelectedCard for the model of a tapped card.
 */
package tv.twitch.android.shared.creator.home.feed.hero.panel

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

class CreatorHomeFeedHeroPanelCardsAdapterBinder @Inject constructor(
    val twitchAdapter: TwitchAdapter,
    private val context: Context
) {
    /**
     * Every item built by this binder shares this dispatcher, so one stream carries taps from all
     * rows.
     */
    private val selectedCardDispatcher = EventDispatcher<CreatorHomeFeedHeroPanelCardModel>()

    private fun toAdapterItem(model: CreatorHomeFeedHeroPanelCardModel) =
        CreatorHomeFeedHeroPanelCardAdapterItem(context, model, selectedCardDispatcher)

    fun bind(cardModels: List<CreatorHomeFeedHeroPanelCardModel>) {
        val adapterItems = cardModels.map { toAdapterItem(it) }
        twitchAdapter.setAdapterItems(adapterItems)
    }

    fun observeSelectedCard(): Flowable<CreatorHomeFeedHeroPanelCardModel> {
        return selectedCardDispatcher.eventObserver()
    }
}
