/*
 * Implements ActivityFeedApi with three GraphQL queries, each sent through
 * GraphQlService.singleForQuery. For each query, a method reference on ActivityFeedItemV2Parser
 * converts the response into the domain model that the returned RxJava Single emits. No state is
 * kept between calls, and the calls can be made in any order.
 */
package tv.twitch.android.shared.activityfeed.data.gql

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.activityfeed.pub.ActivityFeedApi
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedFilterCategory
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedOverflowMenuInfo
import tv.twitch.android.shared.activityfeed.pub.data.DashboardActivityFeedActivitiesResponse
import tv.twitch.gql.ActivityFeedFilterCategoriesQuery
import tv.twitch.gql.ActivityFeedHistoryQuery
import tv.twitch.gql.UserForActivityFeedQuery

/**
 * Implementation for Activity Feed V2 GraphQL API
 */
class ActivityFeedApiV2ApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val activityFeedItemV2Parser: ActivityFeedItemV2Parser
) : ActivityFeedApi {

    override fun getActivityFeedFilterCategories(channelId: String): Single<List<ActivityFeedFilterCategory>> {
        // Fetches the filter categories for the channel, and parseActivityFeedFilterCategories
        // builds the list.
        return gqlService.singleForQuery(query = ActivityFeedFilterCategoriesQuery(channelId), transformer = activityFeedItemV2Parser::parseActivityFeedFilterCategories)
    }

    override fun getDashboardActivities(channelId: String, limit: Int, cursor: String?): Single<DashboardActivityFeedActivitiesResponse> {
        // limit is sent as first. A null cursor becomes Optional.Absent, which leaves out the
        // after argument and asks for the first page. A non-null cursor continues from that
        // position.
        return gqlService.singleForQuery(query = ActivityFeedHistoryQuery(channelId = channelId, first = limit, after = Optional.presentIfNotNull(cursor)), transformer = activityFeedItemV2Parser::parseActivityFeedEvents)
    }

    override fun getOverflowMenuInfo(channelId: String): Single<ActivityFeedOverflowMenuInfo> {
        // This is the only call here that passes forceNetworkFetch, and it passes false. The other
        // two calls leave that parameter unset.
        return gqlService.singleForQuery(query = UserForActivityFeedQuery(channelId), transformer = activityFeedItemV2Parser::parseActivityFeedOverflowMenuInfo, forceNetworkFetch = false)
    }
}
