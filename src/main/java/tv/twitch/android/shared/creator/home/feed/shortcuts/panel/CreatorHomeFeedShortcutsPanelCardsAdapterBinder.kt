/*
 * Feeds card models into the injected adapter and exposes taps on them as a Flowable. bind wraps
 * each model in an adapter item holding the dispatcher this binder owns, so observeSelectedCard
 * sees selections from every card bound through this binder.
 */
package tv.twitch.android.shared.creator.home.feed.shortcuts.panel

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

class CreatorHomeFeedShortcutsPanelCardsAdapterBinder @Inject constructor(
    val twitchAdapter: TwitchAdapter,
    private val context: Context
) {
    /**
     * One per binder, shared by all adapter items it creates, so a single subscription covers
     * every card.
     */
    private val selectedCardDispatcher = EventDispatcher<CreatorHomeFeedShortcutsPanelCardModel>()

    private fun toAdapterItem(model: CreatorHomeFeedShortcutsPanelCardModel): CreatorHomeFeedShortcutsPanelCardAdapterItem {
        return CreatorHomeFeedShortcutsPanelCardAdapterItem(context, model, selectedCardDispatcher)
    }

    fun bind(cardModels: List<CreatorHomeFeedShortcutsPanelCardModel>) {
        twitchAdapter.setAdapterItems(cardModels.map(this::toAdapterItem))
    }

    fun observeSelectedCard(): Flowable<CreatorHomeFeedShortcutsPanelCardModel> {
        return selectedCardDispatcher.eventObserver()
    }
}
