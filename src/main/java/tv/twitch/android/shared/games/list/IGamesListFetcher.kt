package tv.twitch.android.shared.games.list

import io.reactivex.Maybe

/** The paged top-games source the games list presenter reads from. */
interface IGamesListFetcher {
    fun shouldRefresh(): Boolean

    fun getCachedContent(): List<GamesListCollectionResponse>

    fun fetchInitial(param: GameListArgBundle): Maybe<List<GamesListCollectionResponse>>

    fun fetchMore(param: GameListArgBundle): Maybe<List<GamesListCollectionResponse>>
}
