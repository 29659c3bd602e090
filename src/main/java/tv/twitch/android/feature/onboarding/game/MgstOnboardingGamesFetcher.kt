/*
 * Loads pages of onboarding games and caches the accumulated list under one key. The first page
 * puts two named games ahead of the top games. fetchInitial either resets the cache and cursor and
 * loads that first page, or returns the cached list when the refresh policy says no refresh is
 * due. Each fetchMore builds its query from the current cursor, which getTopGamesSingle advances
 * on every successful response, so pages follow one another in order. Each page is wrapped,
 * stripped of games already cached and handed to BaseFetcher to store.
 */
package tv.twitch.android.feature.onboarding.game

import io.reactivex.Maybe
import io.reactivex.Single
import tv.twitch.android.core.fetchers.BaseFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.onboarding.OnboardingGameWrapper
import tv.twitch.android.shared.games.list.pub.GamesListApi
import tv.twitch.android.shared.games.pub.GamesApi
import javax.inject.Inject

class MgstOnboardingGamesFetcher @Inject constructor(
    refreshPolicy: RefreshPolicy,
    private val gamesApi: GamesApi,
    private val gamesListApi: GamesListApi
) : BaseFetcher<String, OnboardingGameWrapper>(
    refreshPolicy,
), OnboardingGamesProvider {

    private var cursor: String? = null

    override fun fetchInitial(): Maybe<List<OnboardingGameWrapper>> {
        return if (shouldRefresh()) {
            reset()
            // A null cursor marks the first page, which makes getQuerySingle add the pinned games.
            cursor = null
            fetchMore()
        } else {
            Maybe.just(getCachedContent(CONTENT_KEY))
        }
    }

    override fun fetchMore(): Maybe<List<OnboardingGameWrapper>> {
        return fetchTransformAndCache(CONTENT_KEY,
            getQuerySingle(),
            {
                // Runs only on a successful fetch, stamping the refresh time and passing the list
                // through unchanged.
                updateLastRefreshTime()
                it
            },
            followInFlightRule = true
        )
    }

    override fun hasContent(): Boolean = (getCachedContent(CONTENT_KEY)?.isNotEmpty() ?: false)

    private fun getQuerySingle():  Single<List<OnboardingGameWrapper>> {
        // The first page puts the pinned games ahead of the top games
        val gamesList = if (cursor == null) {
            val freeFireGame =
                gamesApi.getGame(FREE_FIRE_GAME_NAME)

            val pubgMobileGame =
                gamesApi.getGame(PUBG_MOBILE_NAME)

            val topGamesSingle = getTopGamesSingle()

            // zip emits only when all three calls succeed, so a failed lookup of either pinned
            // game fails the whole first page.
            Single.zip(freeFireGame, pubgMobileGame, topGamesSingle) { freeFireGame, pubgMobileGame, topGames ->
                listOf(freeFireGame, pubgMobileGame) + topGames
            }
        } else {
            getTopGamesSingle()
        }

        return gamesList.map { games ->
            val curatedGames = getCachedContent(CONTENT_KEY) ?: emptyList()
            val curatedGamesSet = curatedGames.toMutableSet()
            val mappedGames = games.map { OnboardingGameWrapper(it) }
            // Drops wrappers equal to ones already cached; for example, cached [A, B] and fetched
            // [B, C] yield [C].
            mappedGames.filter { !curatedGamesSet.contains(it) }
        }
    }

    /**
     * The cursor is overwritten in doOnSuccess, so the next fetchMore continues from this
     * response.
     */
    private fun getTopGamesSingle() = gamesListApi
        .getTopGames(QUERY_SIZE, cursor)
        .doOnSuccess { response ->
            cursor = response.cursor
        }
        .map { response ->
            response.games.filter { it.name.lowercase() != FREE_FIRE_GAME_NAME && it.name.lowercase() != PUBG_MOBILE_NAME }
        }

    companion object {
        private const val CONTENT_KEY = "mgst_ob_games"
        /**
         * Page size for top games, so a first page holds at most 26 games: 24 top games plus the 2
         * pinned ones.
         */
        private const val QUERY_SIZE = 24
        private const val FREE_FIRE_GAME_NAME = "free fire: battlegrounds"
        private const val PUBG_MOBILE_NAME = "pubg mobile"
    }
}
