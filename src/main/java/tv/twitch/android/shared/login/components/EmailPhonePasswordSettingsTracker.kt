/*
 * Reports settings-screen analytics for the email, phone, password and two-factor flows. Page
 * views and taps go to PageViewTracker, and named events with property maps go to
 * AnalyticsTracker. The class keeps no state of its own; its only derived value is the email
 * update type, read from TwitchAccountManager each time an email event fires. A nullable
 * trackingSource is passed through as the medium of page views and interactions.
 */
package tv.twitch.android.shared.login.components

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.analytics.PageViewTracker

class EmailPhonePasswordSettingsTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    private val analyticsTracker: AnalyticsTracker,
    private val twitchAccountManager: TwitchAccountManager
) {
    /**
     * The value string is what is sent as the "type" property.
     */
    enum class UpdateEmailType(val value: String) {
        ADD_NEW("add_new"),
        CHANGE_EMAIL("change_email")
    }

    private fun getUpdateEmailType() = if (twitchAccountManager.getEmail().isNullOrBlank()) {
        UpdateEmailType.ADD_NEW
    } else {
        UpdateEmailType.CHANGE_EMAIL
    }

    fun trackAddEmailPageView() {
        pageViewTracker.pageView("add_email")
    }

    fun trackAddPhonePageView() {
        pageViewTracker.pageView("add_phone_number")
    }

    fun trackChangeEmailPageView() {
        pageViewTracker.pageView("change_email")
    }

    fun trackChangePasswordPageView() {
        pageViewTracker.pageView("change_password")
    }

    fun trackChangePhonePageView() {
        pageViewTracker.pageView("change_phone_number")
    }

    fun trackDeletePhone() {
        // Sent with an empty property map.
        analyticsTracker.trackEvent("phone_number_delete", mutableMapOf())
    }

    fun trackDeletePhoneFailure() {
        analyticsTracker.trackEvent("phone_number_delete_failure", mutableMapOf())
    }

    fun trackEmailUnverifiedPageView() {
        pageViewTracker.pageView("resend_verification")
    }

    /**
     * A null trackingSource is passed on as a null medium.
     */
    fun trackPasswordConfirmationPageView(trackingSource: String?) {
        pageViewTracker.pageView(
            location = "password_confirmation",
            medium = trackingSource
        )
    }

    fun trackPasswordConfirmationUiInteraction(
        target: String,
        trackingSource: String?
    ) {
        pageViewTracker.uiInteraction(
            screenName = "password_confirmation",
            interactionType = "tap",
            itemName = target,
            interactionMedium = trackingSource
        )
    }

    /**
     * A hasFocus of true is reported as "focus" and false as "blur", both against the "auth_field"
     * item.
     */
    fun trackTwoFactorAuthFieldFocus(hasFocus: Boolean, trackingSource: String?) {
        pageViewTracker.uiInteraction(
            screenName = "two_factor_auth",
            interactionType = if (hasFocus) "focus" else "blur",
            itemName = "auth_field",
            interactionMedium = trackingSource
        )
    }

    fun trackTwoFactorAuthPageView(trackingSource: String?) {
        pageViewTracker.pageView("two_factor_auth", medium = trackingSource)
    }

    fun trackTwoFactorAuthSubmit(trackingSource: String?) {
        pageViewTracker.uiInteraction(
            screenName = "two_factor_auth",
            interactionType = "tap",
            itemName = "submit_button",
            interactionMedium = trackingSource
        )
    }

    /**
     * Adds the current update type, for example {"type": "add_new"} when the account has no email
     * yet.
     */
    fun trackUpdateEmailAttempt() {
        analyticsTracker.trackEvent(
            "update_email_attempt",
            mutableMapOf("type" to getUpdateEmailType().value)
        )
    }

    fun trackUpdateEmailFailure() {
        analyticsTracker.trackEvent(
            "update_email_failure",
            mutableMapOf("type" to getUpdateEmailType().value)
        )
    }

    fun trackUpdateEmailSuccess() {
        analyticsTracker.trackEvent(
            "update_email_success",
            mutableMapOf("type" to getUpdateEmailType().value)
        )
    }

    fun trackUpdatePasswordAttempt() {
        analyticsTracker.trackEvent("update_password_attempt", mutableMapOf())
    }

    /**
     * The numeric error code goes into the map as an Int, not converted to a string.
     */
    fun trackUpdatePasswordFailure(errorCode: Int) {
        analyticsTracker.trackEvent(
            "update_password_failure",
            mutableMapOf("error_code" to errorCode)
        )
    }

    fun trackUpdatePasswordSuccess() {
        analyticsTracker.trackEvent("update_password_success", mutableMapOf())
    }

    /**
     * Unlike phone deletion, phone updates have no failure event in this class.
     */
    fun trackUpdatePhoneAttempt() {
        analyticsTracker.trackEvent("update_phone_number_attempt", mutableMapOf())
    }

    fun trackUpdatePhoneSuccess() {
        analyticsTracker.trackEvent("update_phone_number_success", mutableMapOf())
    }
}
