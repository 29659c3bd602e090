/*
 * Contract for the adapter binder behind the games list: it takes pages of collection responses
 * with a list config, exposes the adapter and whether it is empty, and streams item events as a
 * Flowable.
 */
package tv.twitch.android.shared.games.list

import io.reactivex.Flowable
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewAdapter
import tv.twitch.android.shared.ui.cards.game.GamesListItemEvent
import tv.twitch.android.shared.ui.elements.list.IsHeaderDelegate

interface IGamesListAdapterBinder : IsHeaderDelegate {
    val gamesListConfig: GamesListPresenter.GameListConfig?
    fun bindGames(
        games: List<GamesListCollectionResponse>,
        gameListConfig: GamesListPresenter.GameListConfig
    )
    fun clearAll()
    fun getAdapter(): AbstractTwitchRecyclerViewAdapter
    fun isEmpty(): Boolean
    fun itemEventObserver(): Flowable<GamesListItemEvent>
}
