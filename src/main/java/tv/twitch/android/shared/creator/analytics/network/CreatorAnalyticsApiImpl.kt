/*
 * Fetches a channel's stream analytics (recent streams, referrals, per-stream stats and
 * time-series stats) over GraphQL and returns each parsed result as a Single. Every public method
 * follows the same path. It converts the Int channel id to a string, formats any Date bounds as
 * GMT strings through CoreDateUtil, and issues the query through GraphQlService. It then passes
 * the response data to the matching CreatorAnalyticsParser method and wraps that result with
 * toOptional. Two Optional types meet here: Apollo's Optional marks query inputs that may be left
 * out, while the app's own Optional carries the results.
 */
package tv.twitch.android.shared.creator.analytics.network

import com.apollographql.apollo3.api.Optional

import io.reactivex.Single

import java.util.Date
import java.util.TimeZone

import javax.inject.Inject

import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.creator.analytics.pub.CreatorAnalyticsApi
import tv.twitch.android.shared.creator.analytics.pub.models.StreamReferrals
import tv.twitch.android.shared.creator.analytics.pub.models.StreamSessions
import tv.twitch.android.shared.creator.analytics.pub.models.StreamStats
import tv.twitch.android.shared.creator.analytics.pub.models.TimeSeriesGranularity
import tv.twitch.android.shared.creator.analytics.pub.models.TimeSeriesStats
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.toOptional
import tv.twitch.gql.StreamSummaryRecentStreamsQuery
import tv.twitch.gql.StreamSummaryReferralsQuery
import tv.twitch.gql.StreamSummaryStreamStatsQuery
import tv.twitch.gql.StreamSummaryTimeSeriesStatsQuery
import tv.twitch.gql.type.Granularity

class CreatorAnalyticsApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val creatorAnalyticsParser: CreatorAnalyticsParser,
    private val dateUtil: CoreDateUtil
) : CreatorAnalyticsApi {

    /**
     * Converts a nullable granularity into an Apollo input. A null receiver reaches the else
     * branch, and presentIfNotNull(null) gives Optional.Absent, so the variable is left out of the
     * request instead of being sent as an explicit null.
     */
    private fun TimeSeriesGranularity?.toGqlType(): Optional<Granularity> =
        Optional.presentIfNotNull(
            when (this) {
                TimeSeriesGranularity.FIVE_MINUTE -> Granularity.FIVE_MINUTE
                TimeSeriesGranularity.TWENTY_MINUTE -> Granularity.TWENTY_MINUTE
                TimeSeriesGranularity.FORTY_MINUTE -> Granularity.FORTY_MINUTE
                TimeSeriesGranularity.DAY -> Granularity.DAY
                TimeSeriesGranularity.WEEK -> Granularity.WEEK
                TimeSeriesGranularity.MONTH -> Granularity.MONTH
                else -> null
            }
        )

    /**
     * The limit is sent as the query's count, and no date range is applied to this query.
     */
    override fun fetchRecentStreams(
        channelId: Int,
        limit: Int
    ): Single<tv.twitch.android.util.Optional<StreamSessions>> =
        gqlService.singleForQuery(
            StreamSummaryRecentStreamsQuery(
                channelId = channelId.toString(),
                count = limit
            ),
            {
                creatorAnalyticsParser.parseRecentStreams(it).toOptional()
            }
        )

    /**
     * Both bounds are formatted in GMT, so the caller's device time zone does not shift the
     * requested range. The limit is sent as the query's first argument.
     */
    override fun fetchStreamReferrals(
        channelId: Int,
        startAt: Date,
        endAt: Date,
        limit: Int
    ): Single<tv.twitch.android.util.Optional<StreamReferrals>> =
        gqlService.singleForQuery(
            StreamSummaryReferralsQuery(
                channelId = channelId.toString(),
                start = dateUtil.getRFC339FormatDateStringGmt(startAt),
                end = dateUtil.getRFC339FormatDateStringGmt(endAt),
                first = limit
            ),
            {
                creatorAnalyticsParser.parseStreamReferrals(it).toOptional()
            }
        )

    /**
     * When lastSeenAt is null, lastStartedAt is Absent and the query runs without that filter.
     * Otherwise it is formatted in GMT like the other dates.
     */
    override fun fetchStreamSummaries(
        channelId: Int,
        topStreams: Int,
        lastSeenAt: Date?
    ): Single<tv.twitch.android.util.Optional<StreamStats>> =
        gqlService.singleForQuery(
            StreamSummaryStreamStatsQuery(
                channelId = channelId.toString(),
                lastStartedAt = Optional.presentIfNotNull(
                    lastSeenAt?.let { dateUtil.getRFC339FormatDateStringGmt(it) }
                )
            ),
            {
                creatorAnalyticsParser.parseStreamMetrics(it).toOptional()
            }
        )

    /**
     * The bounds are sent in GMT, while timeZone.id, for example "Europe/Berlin", is sent
     * separately as its own variable. A null granularity is left out of the request through
     * toGqlType.
     */
    override fun fetchTimeSeriesStats(
        channelId: Int,
        startAt: Date,
        endAt: Date,
        timeZone: TimeZone,
        granularity: TimeSeriesGranularity?
    ): Single<tv.twitch.android.util.Optional<TimeSeriesStats>> =
        gqlService.singleForQuery(
            StreamSummaryTimeSeriesStatsQuery(
                channelId = channelId.toString(),
                startTime = dateUtil.getRFC339FormatDateStringGmt(startAt),
                endTime = dateUtil.getRFC339FormatDateStringGmt(endAt),
                timeZone = timeZone.id,
                granularity = granularity.toGqlType()
            ),
            {
                creatorAnalyticsParser.parseTimeSeriesStats(it).toOptional()
            }
        )
}
