package tv.twitch.android.shared.analytics.appbasic

import com.android.installreferrer.api.ReferrerDetails
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker

class AppInstallTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) {

    /**
     * Tracks the app install event. Any campaign data will be folded into this event.
     * @param referrerDetails The referrer details from an install referrer client connection.
     * @param campaignProperties The campaign properties parsed out from the installReferrer.
     * @param referrerLauncher If the referrer launched from a known source, its identifier will be included as a property.
     */
    fun trackAppInstall(
        referrerDetails: ReferrerDetails,
        campaignProperties: Map<String, Any>,
        referrerLauncher: String?
    ) {
        // Copying campaign properties first means the fixed referrer keys below overwrite any
        // campaign entry with the same name.
        val referrerProperties: MutableMap<String, Any> = campaignProperties.toMutableMap()
        with(referrerProperties) {
            referrerDetails.installReferrer.let {
                this["url"] = it
            }
            this["referrer_click_time"] = referrerDetails.referrerClickTimestampSeconds
            this["install_begin_time"] = referrerDetails.installBeginTimestampSeconds
            this["is_google_play_instant"] = referrerDetails.googlePlayInstantParam
            referrerLauncher?.let { this["referrer_launcher"] = referrerLauncher }
        }

        // Sent with trackEventImmediate, unlike the error event, which goes through trackEvent.
        analyticsTracker.trackEventImmediate("app_install", referrerProperties)
    }

    /**
     * errorMessage may be null, so the map is typed with a nullable value, unlike the install
     * properties.
     */
    fun trackInstallReferrerError(errorMessage: String?, attemptCount: Int) {
        val referrerProperties = mapOf(
            "error_message" to errorMessage,
            "attempt_count" to attemptCount
        )

        analyticsTracker.trackEvent("install_referrer_error", referrerProperties)
    }

    /**
     * Tracks app install without any referral properties.
     */
    fun trackAppInstall() {
        // Same event name as the referrer overload, so both paths report under "app_install", this
        // one with no properties.
        analyticsTracker.trackEventImmediate("app_install")
    }

    companion object
}
