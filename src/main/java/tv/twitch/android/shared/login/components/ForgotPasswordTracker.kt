/*
 * Reports analytics for the forgot-password flow through two sinks. Screen views and UI
 * interactions go to the page view tracker, and named events with property maps go to the
 * analytics tracker. Each public method fixes its own screen, target and action strings, so
 * callers choose an event by choosing a method.
 */
package tv.twitch.android.shared.login.components

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.analytics.PageViewTracker

class ForgotPasswordTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val pageViewTracker: PageViewTracker
) {

    private fun trackScreenView(screen: String) {
        pageViewTracker.pageView(screen)
    }

    private fun trackUiInteraction(target: String, screen: String, action: String) {
        // Maps the arguments by name: target becomes itemName and action becomes interactionType.
        pageViewTracker.uiInteraction(screenName = screen, interactionType = action, itemName = target)
    }

    fun trackEntryScreenView() {
        trackScreenView("trouble_login")
    }

    fun trackInputFieldFocused() {
        trackUiInteraction(
            target = "email_phone_field",
            screen = "trouble_login",
            action = "focus",
        )
    }

    fun trackInputFieldUnfocused() {
        trackUiInteraction(
            target = "email_phone_field",
            screen = "trouble_login",
            action = "blur",
        )
    }

    /**
     * Unlike the interaction methods around it, this sends a forgot_password_step analytics event,
     * and its error code is left null.
     */
    fun trackContinueToEmailStep() {
        forgotPasswordStep(
            screen = "email_entry",
            target = "continue"
        )
    }

    fun trackForgotEmailClicked() {
        trackUiInteraction(
            target = "trouble_email_phone",
            screen = "trouble_login",
            action = "tap",
        )
    }

    fun trackContactSupportScreenView() {
        trackScreenView("contact_support")
    }

    fun trackResetPasswordScreenView() {
        trackScreenView("reset_password")
    }

    fun trackNewPasswordInputFocused() {
        trackUiInteraction(
            target = "new_password",
            screen = "reset_password",
            action = "focus",
        )
    }

    fun trackConfirmPasswordInputFocused() {
        trackUiInteraction(
            target = "confirm_password",
            screen = "reset_password",
            action = "focus",
        )
    }

    fun trackAccountRecoveryAttempt() {
        // Sent with an empty property map, so the event has a name but no properties.
        analyticsTracker.trackEvent("account_recovery_attempt", mutableMapOf())
    }

    fun trackAccountRecoveryFailure(failureStatus: Int) {
        // The failure status goes under the same error_code key that forgotPasswordStep uses.
        analyticsTracker.trackEvent("account_recovery_failure", mutableMapOf(EVENT_PROPERTY_ERROR_CODE to failureStatus))
    }

    fun forgotPasswordStep(screen: String, target: String, statusCode: Int? = null) {
        // The error code entry is always put in the map; with the default statusCode, for example,
        // error_code is present with a null value.
        val properties = hashMapOf<String, Any?>(
            "screen" to screen,
            "target" to target,
            EVENT_PROPERTY_ERROR_CODE to statusCode
        )

        analyticsTracker.trackEvent(
            "forgot_password_step",
            properties
        )
    }

    fun forgotPasswordSuccess(type: String) {
        val properties = hashMapOf(
            "type" to type
        )

        analyticsTracker.trackEvent(
            "forgot_password_success",
            properties
        )
    }

    companion object {
        /**
         * Shared by the account recovery failure event and the forgot_password_step event.
         */
        private const val EVENT_PROPERTY_ERROR_CODE = "error_code"
    }
}
