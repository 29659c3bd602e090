/*
 * Reports analytics for the verification dialog: page views, UI taps, load, skip, success and
 * failure events, and two latency readings. Every method that takes a destination turns it into a
 * short context label through mapContext, so events from one dialog share the same label. The
 * verification timer uses one private key for start, stop and cancel. The page load reading comes
 * from a TimeProfiler timer under the public PAGE_VIEW_LATENCY_TIMER_KEY, and nothing is reported
 * when that timer yields null.
 */
package tv.twitch.android.shared.email.verifyemail

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.routing.routers.EmailRouter.PostVerifyAccountDestination
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.TimeProfiler
import tv.twitch.android.shared.analytics.UiInteractionEvent
import tv.twitch.android.shared.email.api.ValidateVerificationCodeErrorCode

class VerifyAccountTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    private val timeProfiler: TimeProfiler,
    private val latencyTracker: LatencyTracker,
    private val analyticsTracker: AnalyticsTracker
){
    /**
     * verificationFailure always reports Code; verificationSuccess takes the type from its caller.
     */
    enum class VerificationType {
        Code, Link
    }

    fun startAccountVerificationLatencyTimer() {
        latencyTracker.startTracking(ACCOUNT_VERIFICATION_LATENCY_KEY)
    }

    fun cancelAccountVerificationLatencyTimer() {
        latencyTracker.cancelTracking(ACCOUNT_VERIFICATION_LATENCY_KEY)
    }

    fun endAccountVerificationLatencyTimer() {
        latencyTracker.stopTracking(ACCOUNT_VERIFICATION_LATENCY_KEY)
    }

    fun endPageLoadLatency() {
        // A null result from endTimer skips the event. The measured value is filed under the
        // account verification key, not the page key.
        timeProfiler.endTimer(PAGE_VIEW_LATENCY_TIMER_KEY)?.let {
            latencyTracker.latencyEventPageLoaded(it, ACCOUNT_VERIFICATION_LATENCY_KEY)
        }
    }

    fun trackEmailVerificationScreenLoad(destination: PostVerifyAccountDestination) {
        val context = mapContext(destination)
        pageViewTracker.pageView("email_verification", context)
        // The location gets the context as a suffix. For example, Onboarding gives context
        // "signup" and location "email_verification_signup".
        trackVerifyLoad("email_verification_$context", context)
    }

    fun trackResendCode(destination: PostVerifyAccountDestination) {
        // A resend is logged as a page view of its own page rather than as a UI interaction.
        pageViewTracker.pageView(RESEND_PAGE, mapContext(destination))
    }

    fun trackSkip() {
        // Sent with an empty property map, so skip events carry no destination context.
        analyticsTracker.trackEvent("email_verify_skip", mapOf<String, Any>())
    }

    fun trackSubmit(destination: PostVerifyAccountDestination) {
        // The tap is recorded on the email_verification screen, with the destination label as its
        // subscreen.
        pageViewTracker.uiInteraction(
            UiInteractionEvent.Builder("tap", "email_verification")
                .setItemName("submit_button")
                .setSubscreen(mapContext(destination))
                .build()
        )
    }

    fun verificationSuccess(type: VerificationType, destination: PostVerifyAccountDestination) {
        analyticsTracker.trackEvent(
            "verification_success", mapOf(
                "type" to type.name,
                "context" to mapContext(destination)
            )
        )
    }

    fun verificationFailure(errorCode: ValidateVerificationCodeErrorCode, destination: PostVerifyAccountDestination) {
        analyticsTracker.trackEvent(
            "verification_failure", mapOf(
                "type" to VerificationType.Code.name,
                "error_code" to errorCode.name,
                "context" to mapContext(destination)
            )
        )
    }

    private fun trackVerifyLoad(location: String, context: String) {
        analyticsTracker.trackEvent(
            "email_verify_load",
            mapOf(
                "location" to location,
                "context" to context
            )
        )
    }

    /**
     * Any destination not listed here is labelled "other".
     */
    private fun mapContext(destination: PostVerifyAccountDestination) = when (destination) {
        PostVerifyAccountDestination.Settings -> "settings"
        PostVerifyAccountDestination.Onboarding -> "signup"
        PostVerifyAccountDestination.ChatInputBox -> "chat"
        PostVerifyAccountDestination.Whisper -> "whisper"
        PostVerifyAccountDestination.HomePage -> "login"
        else -> "other"
    }

    companion object {
        /**
         * Public so that the same key can be used when the page load timer is started.
         */
        const val PAGE_VIEW_LATENCY_TIMER_KEY = "page_loaded_account_verification"
        /**
         * Used both for the submit-to-result timer and as the key under which page load latency is
         * reported.
         */
        private const val ACCOUNT_VERIFICATION_LATENCY_KEY = "account_verification"
        private const val RESEND_PAGE = "resend_verification"
    }
}
