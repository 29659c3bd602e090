/*
 * Holds one day's date and the referral count recorded for it.
 */
package tv.twitch.android.shared.referral.link.data

import java.util.Date

data class ReferralLinkDailyPerformanceResponse(val date: Date, val totalReferralCount: Int)
