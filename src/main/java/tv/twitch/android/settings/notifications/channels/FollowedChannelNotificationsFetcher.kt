/*
 * Pages through the current user's follows 100 at a time. From each successful response it records
 * whether more pages exist and the cursor to resume from. Each response is reduced to its list of
 * followed users and cached under a fixed key.
 */
package tv.twitch.android.settings.notifications.channels

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.fetchers.NoParamDynamicContentFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.models.FollowedUserModel
import tv.twitch.android.shared.follow.pub.CurrentUserFollowsQueryResponse
import tv.twitch.android.shared.follow.pub.IFollowApi

class FollowedChannelNotificationsFetcher @Inject constructor(
    private val followApi: IFollowApi,
    refreshPolicy: RefreshPolicy
) : NoParamDynamicContentFetcher<CurrentUserFollowsQueryResponse, String, FollowedUserModel>(refreshPolicy) {

    override fun getQuerySingle(query: String?): Single<CurrentUserFollowsQueryResponse> {
        // These updates run only on success, so a failed request leaves the earlier cursor and
        // has-more flag unchanged.
        return followApi.getFollowsForCurrentUser(100, query, null, true).doOnSuccess {
            setHasMoreContent(it.hasMore)
            setCursor(it.lastCursor)
        }
    }

    override val transformToCache: (CurrentUserFollowsQueryResponse) -> List<FollowedUserModel> = { it.followedUsers }

    override val cacheKey = requestKey

    companion object {
        private const val requestKey = "followed_channels_notification_request_key"
    }
}
