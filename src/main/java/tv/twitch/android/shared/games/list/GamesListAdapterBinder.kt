/*
 * Turns fetched game pages into recycler items, appends them to the adapter, and exposes item
 * clicks from the dispatcher. bindGames records the layout config it was last given, which
 * gamesListConfig then reports, and builds every item for that config: grid cards for tablet and
 * phone, compact rows for Compact. bindGames only calls addItems, so clearAll is how earlier items
 * are removed before binding a new list.
 */
package tv.twitch.android.shared.games.list

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewAdapter
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.provider.experiments.helpers.NewGamePillExperiment
import tv.twitch.android.shared.ui.cards.game.BrowseGamesRecyclerItem
import tv.twitch.android.shared.ui.cards.game.CompactGameRecyclerItem
import tv.twitch.android.shared.ui.cards.game.GameViewModel
import tv.twitch.android.shared.ui.cards.game.GamesListItemEvent
import tv.twitch.android.shared.ui.elements.list.IsHeaderDelegate
import javax.inject.Inject

class GamesListAdapterBinder @Inject internal constructor(
    private val activity: FragmentActivity,
    private val adapter: TwitchAdapter,
    private val eventDispatcher: EventDispatcher<GamesListItemEvent>,
    private val newGamePillExperiment: NewGamePillExperiment
) : IGamesListAdapterBinder, IsHeaderDelegate {

    private var config: GamesListPresenter.GameListConfig? = null

    override fun getAdapter(): AbstractTwitchRecyclerViewAdapter = adapter

    override fun itemEventObserver(): Flowable<GamesListItemEvent> = eventDispatcher.eventObserver()

    override fun isEmpty(): Boolean = adapter.itemCount == 0

    override fun clearAll() {
        adapter.clear()
    }

    /**
     * Every index reports false because the list holds only game items.
     */
    override fun isHeaderAtIndex(index: Int): Boolean = false

    override val gamesListConfig: GamesListPresenter.GameListConfig? get() = config

    override fun bindGames(
        collections: List<GamesListCollectionResponse>,
        config: GamesListPresenter.GameListConfig
    ) {
        // Stored before any items are added, so gamesListConfig reflects the latest bind even when
        // collections is empty.
        this.config = config
        collections.forEach {
            if (it is GamesListCollectionResponse.GamesList) {
                adapter.addItems(
                    it.games.map { game ->
                        val gameViewModel = GameViewModel.createFlaggedGameViewModel(
                            newGamePillExperiment,
                            game)
                        // PhoneGrid also passes its titleMaxLines limit, while TabletGrid leaves
                        // that argument out.
                        when (config) {
                            GamesListPresenter.GameListConfig.TabletGrid -> BrowseGamesRecyclerItem(
                                gameViewModel,
                                eventDispatcher
                            )
                            is GamesListPresenter.GameListConfig.PhoneGrid -> BrowseGamesRecyclerItem(
                                gameViewModel,
                                eventDispatcher,
                                config.titleMaxLines
                            )
                            // Compact rows also take the activity, and they get null as their
                            // third argument.
                            GamesListPresenter.GameListConfig.Compact -> CompactGameRecyclerItem(
                                activity,
                                gameViewModel,
                                null,
                                eventDispatcher
                            )
                        }
                    }
                )
            }
        }
    }
}
