package tv.twitch.android.shared.subscriptions.parsers

import javax.inject.Inject
import tv.twitch.android.models.social.SubscriptionNoticeInfo
import tv.twitch.android.shared.subscriptions.toSubPlan
import tv.twitch.chat.library.model.ChatSubscriptionNotice

/**
 * Reads the tenure of a purchase or resub notice: a first month has no tenure, later months carry
 * the cumulative count, and a shared streak adds the streak count.
 */
class SubscriptionNoticeInfoParser @Inject constructor() {
    fun toSubscriptionNoticeInfo(notice: ChatSubscriptionNotice): SubscriptionNoticeInfo {
        val plan = notice.plan.toSubPlan()
        return when {
            notice.cumulativeMonths <= 1 -> SubscriptionNoticeInfo.NoTenureSubNoticeInfo(plan)
            // The streak is 0 unless the subscriber chose to share it.
            notice.streakMonths > 0 -> SubscriptionNoticeInfo.StreakAndCumulativeSubNoticeInfo(
                notice.streakMonths,
                notice.cumulativeMonths,
                plan
            )
            else -> SubscriptionNoticeInfo.CumulativeSubNoticeInfo(notice.cumulativeMonths, plan)
        }
    }
}
