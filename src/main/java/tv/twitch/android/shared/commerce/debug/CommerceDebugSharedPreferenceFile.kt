/*
 * Holds commerce debug switches as Boolean properties on a SharedPreferencesFile built from the
 * injected preferences named debugPrefs. Each property is delegated to a DebugBooleanDelegate that
 * is given one key constant from the companion object and a default of false. Reads and writes of
 * a flag therefore go through that delegate, not through code in this class. No flag here depends
 * on another, so any combining of flags happens in callers.
 */
package tv.twitch.android.shared.commerce.debug

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.preferences.DebugBooleanDelegate
import tv.twitch.android.preferences.SharedPreferencesFile

/**
 * Built by injection: the Named qualifier picks the debugPrefs SharedPreferences binding, and both
 * arguments pass straight to the SharedPreferencesFile superclass.
 */
class CommerceDebugSharedPreferenceFile @Inject constructor(
    context: Context,
    @Named("debugPrefs") sharedPrefs: SharedPreferences
) : SharedPreferencesFile(context, sharedPrefs) {
    /**
     * Each string is the key handed to a flag's delegate, and all twelve values differ, so no two
     * properties share a key. The delegate sees only the string value, never the constant's name,
     * so renaming a constant leaves its key unchanged, while editing a string gives the flag a new
     * key.
     */
    companion object {
        private const val CELEBRATION_DEBUG_ENABLED_KEY = "CelebrationDebugEnabledKey"
        private const val DEBUG_RESUB_ANNIVERSARY_ENABLED_KEY =
            "DebugResubAnniversaryEnabledKey"
        private const val HYPE_TRAIN_DEBUG_ENABLED_KEY = "HypeTrainDebugEnabledKey"
        private const val DEBUG_SUBSCRIPTION_API_KEY = "DebugSubscriptionApiKey"
        private const val DEBUG_BILLING_CLIENT_KEY = "DebugBillingClientEnabledKey"
        private const val DEBUG_PURCHASE_API_KEY = "DebugPurchaseApiEnabledKey"
        /**
         * The string value ends in Dialog while the constant's name says Flow; only the string
         * value reaches the delegate.
         */
        private const val FORCE_BILLING_UNAVAILABLE_FLOW_KEY = "ForceBillingUnavailableDialogKey"
        private const val CREATOR_GOALS_DEBUG_ENABLED_KEY = "CreatorGoalsDebugEnabledKey"
        private const val THEATRE_OVERLAY_SUBSCRIBE_BUTTON_KEY =
            "TheatreOverlaySubscribeButtonDebugEnabledKey"
        private const val DEMO_PORTAL_ENTRY_POINT_ENABLED_KEY = "DemoPortalEntrypointEnabledKey"
        private const val DEBUG_PAID_PINNED_CHAT_KEY = "DebugPaidPinnedChatEnabledKey"
        private const val DEBUG_PINNED_CHEERS_KEY = "DebugPinnedCheersEnabledKey"
    }

    /**
     * Passed defaultValue false, like every flag in this class, so each debug path is off unless
     * its flag has been turned on.
     */
    var isCelebrationDebugEnabled: Boolean by DebugBooleanDelegate(
        CELEBRATION_DEBUG_ENABLED_KEY,
        defaultValue = false
    )

    var isDebugResubAnniversaryEnabled: Boolean by DebugBooleanDelegate(
        DEBUG_RESUB_ANNIVERSARY_ENABLED_KEY,
        defaultValue = false
    )

    var isHypeTrainDebugEnabled: Boolean by DebugBooleanDelegate(
        HYPE_TRAIN_DEBUG_ENABLED_KEY,
        defaultValue = false
    )

    var isDebugSubscriptionApiEnabled: Boolean by DebugBooleanDelegate(
        DEBUG_SUBSCRIPTION_API_KEY,
        defaultValue = false
    )

    var isDebugBillingClientEnabled: Boolean by DebugBooleanDelegate(
        DEBUG_BILLING_CLIENT_KEY,
        defaultValue = false
    )

    var isDebugPurchaseApiEnabled: Boolean by DebugBooleanDelegate(
        DEBUG_PURCHASE_API_KEY,
        defaultValue = false
    )

    var shouldForceBillingUnavailableDialog: Boolean by DebugBooleanDelegate(
        FORCE_BILLING_UNAVAILABLE_FLOW_KEY,
        defaultValue = false
    )

    var isCreatorGoalsDebugEnabled: Boolean by DebugBooleanDelegate(
        CREATOR_GOALS_DEBUG_ENABLED_KEY,
        defaultValue = false
    )

    var isTheatreOverlaySubscribeButtonDebugEnabled: Boolean by DebugBooleanDelegate(
        THEATRE_OVERLAY_SUBSCRIBE_BUTTON_KEY,
        defaultValue = false
    )

    var isDemoPortalEntrypointEnabled: Boolean by DebugBooleanDelegate(
        DEMO_PORTAL_ENTRY_POINT_ENABLED_KEY,
        defaultValue = false
    )

    var isDebugPaidPinnedChatEnabled: Boolean by DebugBooleanDelegate(
        DEBUG_PAID_PINNED_CHAT_KEY,
        defaultValue = false
    )

    /**
     * This is the last of twelve delegated flags, which pair one to one with the twelve key
     * constants above.
     */
    var isDebugPinnedCheersEnabled: Boolean by DebugBooleanDelegate(
        DEBUG_PINNED_CHEERS_KEY,
        defaultValue = false
    )
}
