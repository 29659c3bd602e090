package tv.twitch.android.feature.followed

import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.fetchers.NoParamDynamicContentFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.FollowedUserModel
import tv.twitch.android.shared.follow.pub.CurrentUserFollowsQueryResponse
import tv.twitch.android.shared.follow.pub.IFollowApi

/**
 * Fetches the channels the user follows, page by page, for the offline channels section.
 */
class FollowedChannelsFetcher @Inject constructor(
    private val followApi: IFollowApi,
    private val twitchAccountManager: TwitchAccountManager
) : NoParamDynamicContentFetcher<CurrentUserFollowsQueryResponse, FollowType, FollowedUserModel>(RefreshPolicy.createDefault()) {

    override val cacheKey
        get() = FollowType.CHANNELS

    override val transformToCache: (CurrentUserFollowsQueryResponse) -> List<FollowedUserModel>
        get() = { it.followedUsers }

    /**
     * Logged-out users follow no one: they get an empty page and paging stops. Otherwise the
     * cursor and the next-page flag come from the response, so the next page resumes after it.
     */
    override fun getQuerySingle(cursor: String?): Single<CurrentUserFollowsQueryResponse> {
        if (!twitchAccountManager.isLoggedIn()) {
            setHasMoreContent(false)
            return Single.just(CurrentUserFollowsQueryResponse(mutableListOf(), emptyMap(), false, null))
        }
        return followApi.getFollowsForCurrentUser(PAGE_SIZE, cursor)
            .doOnSuccess {
                setHasMoreContent(it.hasMore)
                setCursor(it.lastCursor)
            }
            .doOnError { setHasMoreContent(false) }
    }

    fun hasMoreChannels(): Boolean = hasMoreContent()

    /**
     * Emits whether the user follows at least one channel; completes empty for logged-out users.
     */
    val userHasFollows: Maybe<Boolean>
        get() = if (!twitchAccountManager.isLoggedIn()) {
            Maybe.empty()
        } else {
            followApi.getFollowsForCurrentUser(1).map { it.followedUsers.isNotEmpty() }.toMaybe()
        }

    companion object {
        private const val PAGE_SIZE = 25
    }
}
