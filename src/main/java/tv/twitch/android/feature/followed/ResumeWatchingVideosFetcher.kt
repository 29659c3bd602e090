package tv.twitch.android.feature.followed

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.fetchers.NoParamDynamicContentFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.resumewatching.ResumeWatchingResponse
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.player.network.stream.IStreamApi

/**
 * Fetches the videos the user started and did not finish, for the resume watching section.
 */
class ResumeWatchingVideosFetcher @Inject constructor(
    private val streamApi: IStreamApi,
    private val twitchAccountManager: TwitchAccountManager
) : NoParamDynamicContentFetcher<ResumeWatchingResponse, FollowType, VodModel>(RefreshPolicy.createDefault()) {

    override val cacheKey
        get() = FollowType.RESUME_WATCHING

    override val transformToCache: (ResumeWatchingResponse) -> List<VodModel>
        get() = { it.resumeWatchingVods }

    /**
     * One capped request, never paged: doFinally ends paging on success, error or dispose.
     * Logged-out users have no watch history and get an empty list without a network call.
     */
    override fun getQuerySingle(cursor: String?): Single<ResumeWatchingResponse> {
        if (!twitchAccountManager.isLoggedIn()) {
            setHasMoreContent(false)
            return Single.just(ResumeWatchingResponse(emptyList(), emptyMap()))
        }
        return streamApi.getResumeWatchingSingle(MAX_RESUME_WATCHING_VIDEOS)
            .doFinally { setHasMoreContent(false) }
    }

    companion object {
        private const val MAX_RESUME_WATCHING_VIDEOS = 10
    }
}
