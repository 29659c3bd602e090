/*
 * Loads the games the user follows in one request of at most 100 items. The result is cached under
 * FollowType.GAMES and stored unchanged. Once any request ends, the content counts as exhausted,
 * so paging stops after a single fetch.
 */
package tv.twitch.android.feature.followed

import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.fetchers.NoParamDynamicContentFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.models.GameModel
import tv.twitch.android.shared.follow.pub.IFollowApi

/**
 * Fetches games user follows.
 */
class FollowedGamesFetcher @Inject constructor(
    private val followApi: IFollowApi
) : NoParamDynamicContentFetcher<List<GameModel>, FollowType, GameModel>(RefreshPolicy.createDefault()) {

    /**
     * Delegates to fetchInitial only while more content remains and no request is running;
     * otherwise it completes empty.
     */
    override fun fetchMore(): Maybe<List<GameModel>> = if (hasMoreContent() && !isRequestInFlight) {
        fetchInitial()
    } else {
        Maybe.empty()
    }

    override val cacheKey
        get() = FollowType.GAMES

    /**
     * doFinally runs on success, error or disposal, so even a failed load ends paging.
     */
    override fun getQuerySingle(query: String?): Single<List<GameModel>> = followApi.getFollowedGames(MAX_ALLOWED_MODELS)
        .doFinally { setHasMoreContent(false) }

    override val transformToCache: (List<GameModel>) -> List<GameModel>
        get() = { it }

    companion object {
        private const val MAX_ALLOWED_MODELS = 100
    }
}
