/*
 * Declares the contract for requesting referral link performance over a given DateRange, delivered
 * as a Single.
 */
package tv.twitch.android.shared.referral.link.pub

import io.reactivex.Single
import tv.twitch.android.shared.referral.link.data.ReferralLinkPerformanceResponse
import tv.twitch.android.util.DateRange

interface ReferralLinkApi {
    fun getReferralLinkPerformance(dateRange: DateRange): Single<ReferralLinkPerformanceResponse>
}
