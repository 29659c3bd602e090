/*
 * Reports phone-verification analytics for broadcasting. It sends a page view when verification is
 * required, and an event that carries the screen name as source and the verified or non-verified
 * outcome as message. Both methods take the screen name from the caller and keep no state between
 * calls.
 */
package tv.twitch.android.shared.broadcast.tracking

import javax.inject.Inject

import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.analytics.PageViewTracker

class BroadcastPhoneVerificationTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val pageViewTracker: PageViewTracker
) {
    fun trackPhoneVerificationRequiredPageView(screenName: String) {
        pageViewTracker.pageView(
            location = PHONE_VERIFICATION_PAGE_NAME,
            subScreen = screenName
        )
    }

    fun trackPhoneVerificationResult(screenName: String, result: PhoneVerificationResult) {
        val properties = mutableMapOf(
            "source" to screenName,
            "message" to result.message
        )
        analyticsTracker.trackEvent(PHONE_VERIFICATION_REQUIRED_SOURCE_EVENT, properties)
    }

    /**
     * Each result carries the fixed string sent as the event's message property; for example,
     * Verified sends "verified".
     */
    sealed class PhoneVerificationResult(val message: String) {
        object NonVerified : PhoneVerificationResult("non_verified")
        object Verified : PhoneVerificationResult("verified")
    }

    companion object {
        private const val PHONE_VERIFICATION_REQUIRED_SOURCE_EVENT = "mobile_broadcasting_phone_verification"
        private const val PHONE_VERIFICATION_PAGE_NAME = "phone_verification_required"
    }
}
