/*
 * Sends one analytics event, ad_dsa_error, with the caller's error type and message as its two
 * properties through the injected tracker.
 */
package tv.twitch.android.shared.ads.tracking.dsa

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker

/**
 * Tracks ad_dsa_error properties
 */
class DSAErrorTracker @Inject constructor(private val analyticsTracker: AnalyticsTracker) {

    fun trackDSAError(errorType: String, errorMessage: String) {
        analyticsTracker.trackEvent("ad_dsa_error", mutableMapOf("error_type" to errorType, "error_message" to errorMessage))
    }

    companion object
}
