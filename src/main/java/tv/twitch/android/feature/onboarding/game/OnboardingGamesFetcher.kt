package tv.twitch.android.feature.onboarding.game

import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.core.fetchers.BaseFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.models.onboarding.OnboardingGameWrapper
import tv.twitch.android.shared.games.list.pub.GamesListApi

class OnboardingGamesFetcher @Inject constructor(
    refreshPolicy: RefreshPolicy,
    private val gamesApi: GamesListApi
) : BaseFetcher<String, OnboardingGameWrapper>(refreshPolicy), OnboardingGamesProvider {

    private var cursor: String? = null

    override fun fetchInitial(): Maybe<List<OnboardingGameWrapper>> {
        return if (shouldRefresh()) {
            reset()
            cursor = null
            fetchMore()
        } else {
            // Serves the cache without a network call while the refresh policy allows.
            Maybe.just(getCachedContent(DEFAULT_KEY))
        }
    }

    override fun fetchMore(): Maybe<List<OnboardingGameWrapper>> {
        val query = gamesApi.getTopGames(GAMES_PER_REQUEST_COUNT, cursor)
        val fetchResult = query.doOnSuccess { response ->
            cursor = response.cursor
            updateLastRefreshTime()
        }.map { response ->
            val existingGames = LinkedHashSet(getCachedContent(DEFAULT_KEY).orEmpty())
            // Drops games already in the cache for this key, so a game that reappears on a later
            // page is not listed twice; with an empty cache, nothing is dropped.
            response.games
                .map { OnboardingGameWrapper(it) }
                .filter { !existingGames.contains(it) }
        }
        return fetchTransformAndCache(DEFAULT_KEY, fetchResult, { it }, true)
    }

    override fun hasContent(): Boolean {
        return getCachedContent(DEFAULT_KEY).orEmpty().isNotEmpty()
    }

    companion object {
        private const val DEFAULT_KEY = "ob_games"
        private const val GAMES_PER_REQUEST_COUNT = 24
    }
}
