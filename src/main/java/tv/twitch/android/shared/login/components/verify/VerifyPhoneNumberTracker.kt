/*
 * Sends the analytics for the phone verification code screens to two sinks. Screen names and UI
 * interactions go to PageViewTracker, and named form events with a property map go to
 * AnalyticsTracker. Each public method builds a mutable map of keys such as source, context,
 * target and action, and flattenProperties then merges the caller's extras into it before the
 * event is sent. VerifyScreen supplies the screen name and a fallback source or context when the
 * caller passes null. No state is kept between calls, so the methods can be called in any order.
 */
package tv.twitch.android.shared.login.components.verify

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.SettingsExtras
import tv.twitch.android.shared.analytics.PageViewTracker

class VerifyPhoneNumberTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    private val analyticsTracker: AnalyticsTracker
) {

    /**
     * Merges extras.properties.otherProperties into the given map in place and returns that same
     * map. Because putAll overwrites, an extra entry named "source" or "context" replaces the
     * value built by the caller. A null extras or null properties leaves the map unchanged.
     */
    private fun flattenProperties(properties: MutableMap<String, Any?>, extras: SettingsExtras?) : MutableMap<String, Any?> {
        extras?.properties?.otherProperties?.let {
            properties.putAll(it)
        }

        return properties
    }

    /**
     * The target becomes the itemName and the action becomes the interactionType.
     */
    private fun trackUiInteraction(target: String, screenName: String, action: String) {
        pageViewTracker.uiInteraction(
            screenName = screenName,
            interactionType = action,
            itemName = target
        )
    }

    /**
     * Context falls back to the screen's source, so SIGNUP with a null context sends "signup" as
     * the context. The action is always "click".
     */
    private fun trackVerificationClickInteraction(target: String,
        screen: VerifyScreen,
        source: String?,
        context: String?,
        extras: SettingsExtras?) {
        analyticsTracker.trackEvent(
            "phone_verification_form_interaction",
            flattenProperties(mutableMapOf(
                "target" to target,
                "source" to source,
                "context" to (context ?: screen.source),
                "action" to "click"
            ), extras)
        )
    }

    /**
     * Has no screen to fall back on, so a null context is sent as null, and the action is "tap"
     * rather than "click".
     */
    fun phoneConfirmationInteraction(target: String,
        source: String? = null,
        context: String? = null,
        extras: SettingsExtras? = null) {
        analyticsTracker.trackEvent(
            "phone_confirmation_form_interaction",
            flattenProperties(mutableMapOf(
                "source" to source,
                "context" to context,
                "target" to target,
                "action" to "tap"
            ), extras)
        )
    }

    fun trackFieldFocused(
        screen: VerifyScreen
    ) {
        trackUiInteraction(
            "verification_field",
            screen.screenName,
            "focus"
        )
    }

    fun trackInputClicked(
        screen: VerifyScreen,
        source: String? = null,
        context: String? = null,
        extras: SettingsExtras? = null
    ) {
        trackVerificationClickInteraction(
            "code_input",
            screen,
            source,
            context,
            extras
        )
    }

    /**
     * Sends the same event name as trackInputFormInteraction, but with no target and with action
     * "complete".
     */
    fun trackInputFormComplete(
        source: String?,
        context: String?,
        extras: SettingsExtras?
    ) {
        analyticsTracker.trackEvent(
            "phone_input_form_interaction",
            flattenProperties(mutableMapOf(
                "source" to source,
                "context" to context,
                "action" to "complete"
            ), extras)
        )
    }

    fun trackInputFormInteraction(
        target: String,
        source: String? = null,
        context: String? = null,
        extras: SettingsExtras? = null,
    ) {
        analyticsTracker.trackEvent(
            "phone_input_form_interaction",
            flattenProperties(mutableMapOf(
                "source" to source,
                "context" to context,
                "target" to target,
                "action" to "click"
            ), extras)
        )
    }

    /**
     * Location is set only when source is null. For example, SIGNUP with a null source sends
     * location "phone_verification_signup" and context "signup". With source "x", location is null
     * and is then dropped.
     */
    fun trackInputFormLoad(
        screen: VerifyScreen,
        source: String? = null,
        context: String? = null,
        extras: SettingsExtras? = null,
        error: String? = null
    ) {
        analyticsTracker.trackEvent(
            "phone_input_form_load",
            // Only the location entry is dropped when it is null; other null values are kept.
            flattenProperties(mutableMapOf(
                "location" to screen.takeIf { source == null }?.screenName,
                "context" to (context ?: screen.source),
                "source" to source,
                "error" to error
            ).filter { !(it.key == "location" && it.value == null) } as MutableMap<String, Any?>, extras)
        )
    }

    /**
     * Records the page view first, then the form load event. Here source, not context, falls back
     * to screen.source, which is the reverse of the other screen-based methods.
     */
    fun trackPageView(
        screen: VerifyScreen,
        source: String? = null,
        context: String? = null,
        extras: SettingsExtras? = null
    ) {
        pageViewTracker.pageView(screen.screenName)
        analyticsTracker.trackEvent(
            "phone_verification_form_load",
            flattenProperties(mutableMapOf(
                "source" to (source ?: screen.source),
                "context" to context
            ), extras)
        )
    }

    fun trackResendCodeClicked(
        screen: VerifyScreen,
        source: String? = null,
        context: String? = null,
        extras: SettingsExtras? = null
    ) {
        // This event carries only screen_name, and extras are not merged into it.
        analyticsTracker.trackEvent(
            "resend_code_button",
            mutableMapOf(
                "screen_name" to screen.screenName
            )
        )
        // Also sends the shared form interaction event, using the target "resent_button".
        trackVerificationClickInteraction(
            "resent_button",
            screen,
            source,
            context,
            extras
        )
    }

    fun trackSubmitClicked(
        screen: VerifyScreen,
        source: String? = null,
        context: String? = null,
        extras: SettingsExtras? = null
    ) {
        // Sends two records for one tap: a UI interaction with "tap" and a form interaction with
        // "click".
        trackUiInteraction(
            "submit_button",
            screen.screenName,
            "tap"
        )
        trackVerificationClickInteraction(
            "submit_button",
            screen,
            source,
            context,
            extras
        )
    }

    companion object {}

    /**
     * Each entry pairs the screen name used for page views with the source string used as the
     * fallback context or source.
     */
    enum class VerifyScreen(val screenName: String, val source: String) {
        PHONE_SETTINGS("phone_verification_settings", "account_settings"),
        SIGNUP("phone_verification_signup", "signup"),
        ACCOUNT_RECOVERY("phone_verification_account_recovery", "account_recovery")
    }
}
