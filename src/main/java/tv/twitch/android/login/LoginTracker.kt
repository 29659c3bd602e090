/*
 * Turns moments in the login, sign-up, Twitch Guard, Smart Lock and account-reactivation flows
 * into analytics events, page views and latency measurements. Every method is a stateless wrapper:
 * it builds a string-keyed map and passes it, with a fixed event name, to the injected trackers.
 * Some methods also call branchUserActionCompleted or pageView. Latency uses start and stop calls
 * that must share a key, so the companion constants tie each pair together. The class only ends
 * the page-load timers and never starts them.
 */
package tv.twitch.android.login

import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.login.LoginSource
import tv.twitch.android.network.KrakenApi
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.TimeProfiler
import javax.inject.Inject

class LoginTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val latencyTracker: LatencyTracker,
    private val timeProfiler: TimeProfiler,
    private val pageViewTracker: PageViewTracker
) {

    /**
     * The latency keys are shared by the start, stop and cancel methods and by endPageLoadLatency.
     * Renaming one would split a single measurement across two keys.
     */
    companion object {
        const val LATENCY_KEY_LOGIN = "login"
        const val LATENCY_KEY_SIGNUP = "signup"
        const val TIMER_PAGE_LOADED_LOGIN = "page_loaded_login"
        const val TIMER_PAGE_LOADED_SIGNUP = "page_loaded_signup"
    }

    /**
     * When loginSource is null, null is passed as the last argument. The five middle arguments are
     * always null here.
     */
    fun trackLoggedOutPageView(loginSource: LoginSource?) {
        pageViewTracker.pageView("logged_out", null, null, null, null, null, loginSource?.trackingString)
    }

    fun loginFormInteraction(
        target: String,
        action: String,
        screen: String
    ) {
        analyticsTracker.trackEvent("login_form_interaction",
            hashMapOf(
                "target" to target,
                "action" to action,
                "screen" to screen
            ))
    }

    fun signupFormInteraction(
        target: String,
        action: String,
        screen: String,
        ktcMethod: String? = null
    ) {
        // ktcMethod defaults to null, so callers that omit it still send a "ktc_method" entry,
        // with a null value.
        analyticsTracker.trackEvent("signup_form_interaction",
            hashMapOf(
                "target" to target,
                "action" to action,
                "screen" to screen,
                "ktc_method" to ktcMethod
        ))
    }

    /**
     * Three reports are sent in order: the event, the "login_start" user action, then the "login"
     * page view. signUpFormLoad sends no user action; "registration_start" comes from signUpShow
     * instead.
     */
    fun loginFormLoad() {
        analyticsTracker.trackEvent("login_form_load", hashMapOf())
        analyticsTracker.branchUserActionCompleted("login_start")
        pageViewTracker.pageView("login")
    }

    fun signUpFormLoad() {
        analyticsTracker.trackEvent("signup_form_load", hashMapOf())
        pageViewTracker.pageView("signup")
    }

    /**
     * The same username is written under both "login" and "twitchguard_user".
     */
    fun twitchGuardFormLoad(username: String) {
        analyticsTracker.trackEvent("twitch_guard_form_load",
            hashMapOf(
                "login" to username,
                "twitchguard_user" to username
        ))
    }

    fun twitchGuardResendCode(username: String) {
        // Resend and Submit share one event name and differ only in the "action" value. The client
        // id is read fresh on each call.
        analyticsTracker.trackEvent("twitch_guard_form_interaction",
            hashMapOf(
                "login" to username,
                "twitchguard_user" to username,
                "action" to "Resend Code",
                "client_id" to KrakenApi.getClientId()
        ))
    }

    fun twitchGuardSubmitted(username: String) {
        analyticsTracker.trackEvent("twitch_guard_form_interaction",
            hashMapOf(
                "login" to username,
                "twitchguard_user" to username,
                "action" to "Submit",
                "client_id" to KrakenApi.getClientId()
        ))
    }

    fun startLatencyLogin() {
        latencyTracker.startTracking(LATENCY_KEY_LOGIN)
    }

    fun endLatencyLogin() {
        latencyTracker.stopTracking(LATENCY_KEY_LOGIN)
    }

    fun startLatencySignup() {
        latencyTracker.startTracking(LATENCY_KEY_SIGNUP)
    }

    fun endLatencySignup() {
        latencyTracker.stopTracking(LATENCY_KEY_SIGNUP)
    }

    /**
     * Only the signup latency has a cancel method. A login measurement can only be stopped.
     */
    fun cancelLatencySignup() {
        latencyTracker.cancelTracking(LATENCY_KEY_SIGNUP)
    }

    /**
     * The timer name and the latency key are picked from the same flag. For example, isSignUp =
     * true ends "page_loaded_signup" and reports under "signup". When endTimer returns null,
     * nothing is reported.
     */
    fun endPageLoadLatency(isSignUp: Boolean) {
        val timerName = if (isSignUp) TIMER_PAGE_LOADED_SIGNUP else TIMER_PAGE_LOADED_LOGIN
        timeProfiler.endTimer(timerName)?.let { timerInfo ->
            latencyTracker.latencyEventPageLoaded(timerInfo, if (isSignUp)
                LATENCY_KEY_SIGNUP else LATENCY_KEY_LOGIN, null)
        }
    }

    fun loginSuccess() {
        analyticsTracker.trackEvent("login_success", hashMapOf())
        analyticsTracker.branchUserActionCompleted("login_complete")
    }

    /**
     * true records "phone_number" as the signup type, and false records "email".
     */
    fun signupSuccess(isPhoneVerificationSuccess: Boolean) {
        analyticsTracker.trackEvent("signup_success", hashMapOf(
            "signup_type" to if (isPhoneVerificationSuccess)
                "phone_number" else "email"
        ))
        analyticsTracker.branchUserActionCompleted("registration_complete")
    }

    /**
     * errorCode defaults to null, so steps without an error still send an "error_code" entry whose
     * value is null.
     */
    fun loginStep(
        screenName: String,
        errorCode: Int? = null
    ) {
        analyticsTracker.trackEvent("login_step",
            hashMapOf(
                "type" to screenName,
                "error_code" to errorCode
            ))
    }

    fun signUpStep(
        screenName: String,
        errorCode: Int? = null,
        type: String? = null
    ) {
        analyticsTracker.trackEvent("signup_step",
            hashMapOf(
                "type" to screenName,
                "error_code" to errorCode
        ))
    }

    fun signUpShow() {
        analyticsTracker.trackEvent("signup_show", hashMapOf())
        analyticsTracker.branchUserActionCompleted("registration_start")
    }

    fun smartlockLoginAttempt() {
        analyticsTracker.trackEvent("smartlock_login_attempt", hashMapOf())
    }

    fun smartlockLoginSuccess() {
        analyticsTracker.trackEvent("smartlock_login_success", hashMapOf())
        analyticsTracker.branchUserActionCompleted("smartlock_login_success")
    }

    /**
     * The nullable errorType is forwarded as the value of "error_code".
     */
    fun smartlockLoginFailure(errorType: Int?) {
        analyticsTracker.trackEvent("smartlock_login_failure",
            hashMapOf(
                "error_code" to errorType
        ))
    }

    fun smartlockSelectAccount() {
        analyticsTracker.trackEvent("smartlock_select_account", hashMapOf())
    }

    fun smartlockPasswordStore() {
        analyticsTracker.trackEvent("smartlock_password_store", hashMapOf())
    }

    fun reactivationView(username: String) {
        analyticsTracker.trackEvent("self_service_reactivation_client_prompt",
            hashMapOf(
                "reactivation_login" to username
            )
        )
    }

    fun reactivationAttempt(username: String) {
        analyticsTracker.trackEvent("self_service_reactivation_client_attempt",
            hashMapOf(
                "reactivation_login" to username
            )
        )
    }

    /**
     * ui_context is fixed to "back_button". No parameter lets a caller report another way of
     * dismissing.
     */
    fun reactivationDismiss(username: String) {
        analyticsTracker.trackEvent("self_service_reactivation_client_prompt_dismiss",
            hashMapOf(
                "reactivation_login" to username,
                "ui_context" to "back_button"
            )
        )
    }

    fun trackHintPickerClick() {
        analyticsTracker.trackEvent("hint_picker_click", hashMapOf())
    }

}
