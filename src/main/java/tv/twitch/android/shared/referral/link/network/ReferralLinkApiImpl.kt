/*
 * Fetches referral link performance for a date range over GraphQL. The range's start and end dates
 * become string query arguments, and the query's data is turned into a
 * ReferralLinkPerformanceResponse by ReferralLinkResponseParser.
 */
package tv.twitch.android.shared.referral.link.network

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.referral.link.data.ReferralLinkPerformanceResponse
import tv.twitch.android.shared.referral.link.pub.ReferralLinkApi
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.DateRange
import tv.twitch.gql.ReferralLinkSummaryQuery

@Singleton
class ReferralLinkApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val referralLinkResponseParser: ReferralLinkResponseParser,
    private val dateUtil: CoreDateUtil
) : ReferralLinkApi {
    override fun getReferralLinkPerformance(dateRange: DateRange): Single<ReferralLinkPerformanceResponse> {
        // Both dates pass through the same getRFC339FormatDateString formatter, start first and
        // then end.
        val query = ReferralLinkSummaryQuery(dateUtil.getRFC339FormatDateString(dateRange.startDate), dateUtil.getRFC339FormatDateString(dateRange.endDate))
        // The parser's method reference is the mapper, so the returned Single emits the parsed
        // response rather than raw query data.
        return gqlService.singleForQuery(query, referralLinkResponseParser::parseReferralLinkPerformance)
    }
}
