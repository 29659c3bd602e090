/*
 * Fetches a channel's leaderboards over GraphQL, optionally together with its leaderboard
 * settings, and hands the response to the leaderboard parser. Both methods send the same query for
 * the given channel id. They differ only in the fetchChannelSettings flag and in how much of the
 * response they parse, and neither forces a network fetch.
 */
package tv.twitch.android.api

import io.reactivex.Single

import javax.inject.Inject

import tv.twitch.android.api.parsers.LeaderboardParser
import tv.twitch.android.models.leaderboard.ChannelLeaderboardSettings
import tv.twitch.android.models.leaderboard.ChannelLeaderboards
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.api.pub.leaderboards.ChannelLeaderboardsAndSettings
import tv.twitch.android.shared.api.pub.leaderboards.LeaderboardApi
import tv.twitch.gql.ChannelLeaderboardsQuery

class LeaderboardApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val leaderboardParser: LeaderboardParser
) : LeaderboardApi {
    /**
     * With fetchChannelSettings false, only the leaderboard part of the response is parsed.
     */
    override fun fetchChannelLeaderboards(channelId: String): Single<ChannelLeaderboards> =
        gqlService.singleForQuery(
            query = ChannelLeaderboardsQuery(channelId = channelId, fetchChannelSettings = false),
            transformer = { response ->
                leaderboardParser.parseChannelLeaderboards(response)
            },
            forceNetworkFetch = false
        )

    override fun fetchChannelLeaderboardsAndSettings(
        channelId: String
    ): Single<ChannelLeaderboardsAndSettings> =
        gqlService.singleForQuery(
            query = ChannelLeaderboardsQuery(channelId = channelId, fetchChannelSettings = true),
            transformer = { response ->
                val leaderboards: ChannelLeaderboards = leaderboardParser.parseChannelLeaderboards(response)
                val settings: ChannelLeaderboardSettings = leaderboardParser.parseChannelLeaderboardSettings(response)
                ChannelLeaderboardsAndSettings(
                    settings,
                    leaderboards
                )
            },
            forceNetworkFetch = false
        )
}
