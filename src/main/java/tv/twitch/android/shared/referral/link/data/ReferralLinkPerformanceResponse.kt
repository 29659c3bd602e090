/*
 * Groups per-day referral counts with total and average viewer figures.
 */
package tv.twitch.android.shared.referral.link.data

data class ReferralLinkPerformanceResponse(
    val dailyPerformanceList: List<ReferralLinkDailyPerformanceResponse>,
    val totalViewers: Int,
    val averageViewers: Int
)
