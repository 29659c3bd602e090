/*
 * Turns one page of the current user's follows query into followed-user models and merges them
 * into a running paged result. The public parse method builds or reuses a per-owner new-video
 * count map, filters out channels with a live stream unless asked not to, and builds one model per
 * complete follow edge. On the first page it creates a fresh response. Later pages pass that
 * response back in, so its count map is reused and the new models are appended to it in place.
 */
package tv.twitch.android.shared.follow.network

import java.util.Date
import javax.inject.Inject
import tv.twitch.android.models.FollowedUserModel
import tv.twitch.android.shared.follow.pub.CurrentUserFollowsQueryResponse
import tv.twitch.android.shared.follow.pub.CurrentUserFollowsQueryResponse.VideoEdgeModel
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.CurrentUserFollowsQuery.Data
import tv.twitch.gql.CurrentUserFollowsQuery.Edge
import tv.twitch.gql.CurrentUserFollowsQuery.Edge1

class CurrentUserFollowsQueryResponseParser @Inject constructor(
    private val coreDateUtil: CoreDateUtil
) {
    /**
     * Walks the list from its end and counts videos whose publish date is at or after the given
     * date. For example, videos published on days 1, 3 and 5 with a date of day 3 give 2. A null
     * date or an empty list returns the list size.
     */
    private fun countVideosEarlierThanDate(
        list: List<CurrentUserFollowsQueryResponse.VideoEdgeModel>,
        date: Date?
    ): Int {
        var count = 0
        if (date != null && list.isNotEmpty()) {
            val iterator = list.listIterator(list.size)
            while (iterator.hasPrevious()) {
                val videoDate = iterator.previous().publishedAt
                if (videoDate != null && videoDate >= date) {
                    count++
                }
            }
        } else {
            count = list.size
        }
        return count
    }

    /**
     * Returns null unless the id, image URL, login and display name are all non-empty. The id must
     * also parse as an Int, or toInt throws.
     */
    private fun createFollowedUser(
        edge: Edge?,
        map: Map<String, Int>
    ): FollowedUserModel? {
        var followedUserModel: FollowedUserModel? = null
        val userId = edge?.node?.id
        val imageUrl = edge?.node?.profileImageURL
        val userLogin = edge?.node?.login
        val userDisplayName = edge?.node?.displayName
        if (!userId.isNullOrEmpty() && !imageUrl.isNullOrEmpty() && !userLogin.isNullOrEmpty() && !userDisplayName.isNullOrEmpty()) {
            var lastBroadcastTime: Date? = null
            val id: Int = userId.toInt()
            val login: String = userLogin
            val displayName: String = userDisplayName
            val totalFollowers: Int = edge?.node?.followers?.totalCount ?: 0
            val profileImageURL: String = imageUrl
            // Owners missing from the count map get 0 new videos.
            val newVideoCount: Int = map[userId] ?: 0
            val startedAt = edge?.node?.lastBroadcast?.startedAt

            if (startedAt != null) {
                lastBroadcastTime = coreDateUtil.getStandardizeDateString(startedAt)
            }
            val notificationsEnabled: Boolean = edge?.notificationSettings?.isEnabled ?: false
            followedUserModel = FollowedUserModel(id, login, displayName, totalFollowers, profileImageURL, newVideoCount, lastBroadcastTime,
                notificationsEnabled = notificationsEnabled)
        }
        return followedUserModel
    }

    /**
     * Groups the parsed videos by owner id and takes each owner's latest viewing-history date. It
     * then counts that owner's videos against that date. If the followed-videos edges are absent,
     * it returns an empty map.
     */
    private fun createNewVideoCountMap(data: Data): Map<String, Int> {
        var newVideosCountPerId: Map<String, Int>? = null
        val vodEdgeModels =
            data.currentUser?.followedVideos?.edges?.asSequence()?.mapNotNull {
                transformToVideoEdgeModel(it)
            }
        if (vodEdgeModels != null) {
            val videosMap = vodEdgeModels.groupBy {
                it.ownerId
            }
            newVideosCountPerId = videosMap.mapValues {
                val lastWatched = it.value.asSequence().mapNotNull { videoModel ->
                    videoModel.viewingHistory
                }.maxOrNull()
                countVideosEarlierThanDate(it.value, lastWatched)
            }
        }
        return newVideosCountPerId ?: mapOf()
    }

    /**
     * True when the channel has no stream or the stream id is empty, so channels that are live are
     * excluded.
     */
    internal fun shouldIncludeChannel(edge: Edge?): Boolean {
        return edge?.node?.stream == null || edge.node?.stream?.id?.isEmpty() == true
    }

    private fun transformToVideoEdgeModel(edge: Edge1?): VideoEdgeModel? {
        val id: String? = edge?.node?.owner?.id
        val publishedAt: String? = edge?.node?.publishedAt
        val publishedAtDate = if (publishedAt != null) coreDateUtil.getStandardizeDateString(publishedAt) else null
        val viewingHistory = edge?.node?.self?.viewingHistory?.updatedAt
        val viewingHistoryDate = if (viewingHistory != null) coreDateUtil.getStandardizeDateString(viewingHistory) else null
        // Edges without a non-blank owner id or a parseable publish date are dropped by the
        // caller's mapNotNull.
        return if (!id.isNullOrBlank() && publishedAtDate != null) {
            VideoEdgeModel(id, publishedAtDate, viewingHistoryDate)
        } else {
            null
        }
    }

    fun parseCurrentUserFollowsQueryResponse(
        data: Data,
        response: CurrentUserFollowsQueryResponse?,
        showOnlineChannels: Boolean
    ): CurrentUserFollowsQueryResponse {
        val endHasNextPage = data.currentUser?.follows?.pageInfo?.hasNextPage ?: false
        // An existing response keeps its count map from the first page, so the map is not rebuilt
        // from each later page's data.
        val newVideosCountPerId = response?.newVideosCountPerId ?: createNewVideoCountMap(data)
        // The cursor comes from the last unfiltered edge, so paging still advances when that edge
        // is filtered out.
        val cursor = data.currentUser?.follows?.edges?.lastOrNull()?.cursor
        val followsChannelModels = data.currentUser?.follows?.edges
            ?.asSequence()
            ?.filter { showOnlineChannels || shouldIncludeChannel(it) }
            ?.mapNotNull {
                createFollowedUser(it, newVideosCountPerId)
            }?.toMutableList() ?: mutableListOf()

        return if (response != null) {
            // concatData changes the passed response, and that same instance is returned.
            response.concatData(followsChannelModels, endHasNextPage, cursor)
            response
        } else {
            CurrentUserFollowsQueryResponse(followsChannelModels, newVideosCountPerId, endHasNextPage, cursor)
        }
    }
}
