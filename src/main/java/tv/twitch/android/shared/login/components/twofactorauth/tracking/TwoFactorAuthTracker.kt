/*
 * Turns user actions on the two-factor screens into analytics calls on PageViewTracker. Page views
 * go through pageView with the step's screen name. Every other public method funnels into
 * trackInteraction, which sends a UI interaction made of that screen name, an interaction type and
 * an item name. Apart from the injected tracker the class holds no state, so its methods can be
 * called in any order.
 */
package tv.twitch.android.shared.login.components.twofactorauth.tracking

import javax.inject.Inject
import tv.twitch.android.shared.analytics.PageViewTracker

/**
 * Page views and taps of the two-factor authentication screens (enable: education, phone number,
 * verification code, success; disable: education, success). Each screen is one Step, whose
 * screen name is the page view's location and the interactions' screen name.
 */
class TwoFactorAuthTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker
) {
    /**
     * The screen name strings are what analytics receives; renaming a constant changes nothing
     * reported, but editing a string changes the data.
     */
    enum class Step(val screenName: String) {
        EnableEducation("enable_two_factor_auth_education"),
        EnableMain("enable_two_factor_auth"),
        EnableVerificationCode("enable_two_factor_auth_verification_code"),
        EnableSuccess("enable_two_factor_auth_success"),
        DisableEducation("disable_two_factor_auth_education"),
        DisableSuccess("disable_two_factor_auth_success")
    }

    private fun trackInteraction(step: Step, interactionType: String, itemName: String) {
        pageViewTracker.uiInteraction(
            screenName = step.screenName,
            interactionType = interactionType,
            itemName = itemName
        )
    }

    private fun trackFocusChanged(step: Step, itemName: String, hasFocus: Boolean) {
        // One method covers both directions: hasFocus true sends "focus" and false sends "blur".
        // For example, leaving the phone number field reports blur on phone_number_input under
        // enable_two_factor_auth.
        trackInteraction(step, if (hasFocus) "focus" else "blur", itemName)
    }

    fun trackPageView(step: Step) {
        pageViewTracker.pageView(step.screenName)
    }

    /**
     * Unlike the other taps, the screen comes from the caller, so a back tap can be reported for
     * any Step.
     */
    fun trackOnBackPressed(step: Step) {
        trackInteraction(step, "tap", "back")
    }

    fun trackEnableTwoFactorNextButton() {
        trackInteraction(Step.EnableEducation, "tap", "next")
    }

    fun trackChangeYourPassword() {
        trackInteraction(Step.EnableMain, "tap", "change_your_password")
    }

    fun trackPhoneNumberInputFocusChanged(hasFocus: Boolean) {
        trackFocusChanged(Step.EnableMain, "phone_number_input", hasFocus)
    }

    fun trackVerificationCodeInputFocusChanged(hasFocus: Boolean) {
        trackFocusChanged(Step.EnableVerificationCode, "verification_code_input", hasFocus)
    }

    fun trackEnableSuccessDoneButton() {
        trackInteraction(Step.EnableSuccess, "tap", "done")
    }

    fun trackTapAuthyAppUpsell() {
        trackInteraction(Step.EnableSuccess, "tap", "authy_app_upsell")
    }

    fun trackDisableDismissButton() {
        trackInteraction(Step.DisableEducation, "tap", "dismiss")
    }

    fun trackDisableSuccessDoneButton() {
        trackInteraction(Step.DisableSuccess, "tap", "done")
    }
}
