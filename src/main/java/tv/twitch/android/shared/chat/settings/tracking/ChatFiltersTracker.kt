/*
 * Reports one analytics event each time the chat filter settings change. The event flattens a
 * ChatFiltersSettings snapshot into a property map: the master switch, the four per-category
 * toggles and the entrypoint string naming the menu the change came from.
 */
package tv.twitch.android.shared.chat.settings.tracking

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.preferences.chatfilters.ChatFiltersSettings

class ChatFiltersTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) {
    fun chatFiltersChanged(
        settings: ChatFiltersSettings,
        entrypoint: String,
    ) {
        analyticsTracker.trackEvent(
            "chat_filter_settings_changed",
            mutableMapOf<String, Any>().apply {
                this[FIELD_CHAT_FILTER_IS_ACTIVE] = settings.chatFiltersEnabled
                this[FIELD_TOGGLE_IDENTITY_LANGUAGE] = settings.filterIdentityLanguage
                this[FIELD_TOGGLE_EXPLICIT_LANGUAGE] = settings.filterSexuallyExplicitLanguage
                this[FIELD_TOGGLE_AGGRESSIVE_LANGUAGE] = settings.filterAggressiveLanguage
                this[FIELD_TOGGLE_PROFANE_LANGUAGE] = settings.filterProfanity
                this[FIELD_FROM_MENU] = entrypoint
            }
        )
    }

    companion object {
        private const val FIELD_CHAT_FILTER_IS_ACTIVE = "chat_filter_is_active"
        private const val FIELD_TOGGLE_IDENTITY_LANGUAGE = "toggle_identity_language"
        private const val FIELD_TOGGLE_EXPLICIT_LANGUAGE = "toggle_explicit_language"
        private const val FIELD_TOGGLE_AGGRESSIVE_LANGUAGE = "toggle_aggressive_language"
        private const val FIELD_TOGGLE_PROFANE_LANGUAGE = "toggle_profane_language"
        private const val FIELD_FROM_MENU = "from_menu"
    }
}
