/*
 * Loads pages of top games, 25 at a time, for the given tags and sort, and caches each page as one
 * GamesList entry under the TOP key. Each response is filtered against game ids already cached,
 * then hasNextPage and the cursor are stored for the next request.
 */
package tv.twitch.android.shared.games.list

import io.reactivex.Single
import tv.twitch.android.core.fetchers.DynamicContentFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.shared.games.list.pub.GamesListApi
import tv.twitch.android.shared.games.list.pub.TopGamesQueryResponse
import javax.inject.Inject

internal class GamesListFetcher @Inject constructor(
    private val gamesApi: GamesListApi,
    refreshPolicy: RefreshPolicy
) : DynamicContentFetcher<TopGamesQueryResponse, GameType, GamesListCollectionResponse, GameListArgBundle>(
    refreshPolicy
), IGamesListFetcher {

    override val transformToCache: (TopGamesQueryResponse) -> List<GamesListCollectionResponse>
        get() = { topGamesResponse -> listOf(GamesListCollectionResponse.GamesList(topGamesResponse.games)) }

    override fun getQuerySingle(
        cursor: String?,
        param: GameListArgBundle
    ): Single<TopGamesQueryResponse> = gamesApi.getTopGames(
        limit = PAGING_LIMIT,
        cursor = cursor,
        tags = param.tags,
        sort = param.sort.toGameSort()
    ).map { response ->
        // Drop games that are already in the cached pages
        val games = getCachedContent().mapNotNull {
            if (it is GamesListCollectionResponse.GamesList && it.games.isNotEmpty()) {
                it.games
            } else {
                null
            }
        }.flatten().map { it.id }.toSet()
        // Example: cached ids 1 and 2 with response ids 2 and 3 keep only game 3.
        response.copy(games = response.games.filter { it.id !in games })
    }.doOnSuccess {
        // hasNextPage is unchanged by the filter, so a page of only duplicates still allows
        // paging.
        setHasMoreContent(it.hasNextPage)
        this.cursor = it.cursor
    }

    override val cacheKey: GameType
        get() = GameType.TOP

    companion object {
        private const val PAGING_LIMIT = 25
    }
}
