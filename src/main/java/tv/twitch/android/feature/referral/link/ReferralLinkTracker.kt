/*
 * Reports a page view named referral-analytics through the shared page view tracker.
 */
package tv.twitch.android.feature.referral.link

import tv.twitch.android.shared.analytics.PageViewTracker
import javax.inject.Inject

class ReferralLinkTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
) {
    fun trackViewReferralAnalytics() {
        pageViewTracker.pageView("referral-analytics")
    }

    companion object
}
