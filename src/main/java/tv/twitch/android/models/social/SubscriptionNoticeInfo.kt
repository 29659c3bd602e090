/*
 * Models a subscription notice as one of three variants sharing a plan: no tenure, a cumulative
 * month count, or both a streak and a cumulative count.
 */
package tv.twitch.android.models.social

sealed class SubscriptionNoticeInfo(open val plan: SubPlan) {
    data class NoTenureSubNoticeInfo(override val plan: SubPlan) : SubscriptionNoticeInfo(plan)
    data class CumulativeSubNoticeInfo(
        val subCumulativeMonthCount: Int,
        override val plan: SubPlan
    ) : SubscriptionNoticeInfo(plan)

    data class StreakAndCumulativeSubNoticeInfo(
        val subStreakMonthCount: Int,
        val subCumulativeMonthCount: Int,
        override val plan: SubPlan
    ) : SubscriptionNoticeInfo(plan)
}
