/*
 * Converts ReferralLinkSummaryQuery data into a ReferralLinkPerformanceResponse and fills in
 * defaults wherever the user, summary or fields are missing.
 */
package tv.twitch.android.shared.referral.link.network

import javax.inject.Inject
import tv.twitch.android.shared.referral.link.data.ReferralLinkDailyPerformanceResponse
import tv.twitch.android.shared.referral.link.data.ReferralLinkPerformanceResponse
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.ReferralLinkSummaryQuery

class ReferralLinkResponseParser @Inject constructor(
    private val coreDateUtil: CoreDateUtil
) {
    fun parseReferralLinkPerformance(data: ReferralLinkSummaryQuery.Data): ReferralLinkPerformanceResponse {
        // A null user or summary yields 0 for both the average and the total.
        val averageReferrals = data.user?.creatorReferralSummary?.averageReferrals ?: 0
        val totalReferrals = data.user?.creatorReferralSummary?.totalReferrals ?: 0
        // Each day's date string is parsed with parseISO8601FormatDateString and paired with its
        // referral count; a missing day list becomes an empty list.
        val dailyPerformanceData = data.user?.creatorReferralSummary?.days?.map {
            ReferralLinkDailyPerformanceResponse(coreDateUtil.parseISO8601FormatDateString(it.date), it.referralCountSum)
        } ?: emptyList()

        // The arguments go in this order: daily list, then total, then average.
        return ReferralLinkPerformanceResponse(dailyPerformanceData, totalReferrals, averageReferrals)
    }
}
