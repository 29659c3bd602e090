/*
 * Fetches a channel's watch streak milestone through GraphQL and hands the response data to the
 * parser, which turns it into the fetch result for that channel id.
 */
package tv.twitch.android.shared.watchstreaks.impl

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestoneFetcher
import tv.twitch.gql.WatchStreakMilestoneQuery

class WatchStreakMilestoneFetcherImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val parser: ViewerMilestoneGqlParser,
) : WatchStreakMilestoneFetcher {
    override fun fetchWatchStreakMilestone(
        channelId: String,
        isSilent: Boolean
    ): Single<WatchStreakMilestoneFetcher.WatchStreakMilestoneFetchResult> =
        gqlService.singleForQuery(
            WatchStreakMilestoneQuery(channelId, !isSilent),
            { data -> parser.parseResponse(channelId, data) }
        )
}
