/*
 * Stores chat settings as booleans in the shared preferences file named by PREFS_NAME, with each
 * property mapped to its own key from the companion object. Feature switches default to true and
 * callout-dismissal flags default to false when nothing has been stored. The message-effects
 * property and its Flowable use the same key and default, so both read one stored value.
 */
package tv.twitch.android.shared.chat.settings.preferences

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.BooleanFlowable
import tv.twitch.android.preferences.SharedPreferencesFile

class ChatSettingsPreferencesFile @Inject constructor(context: Context) :
    SharedPreferencesFile(context, PREFS_NAME) {

    /**
     * Backed by a BooleanDelegate on CHAT_FILTERING_ENABLED, defaulting to true.
     */
    var chatFilteringEnabled by BooleanDelegate(CHAT_FILTERING_ENABLED, true)

    var isAnimatedEmotesEnabled: Boolean
        get() = getBoolean(IS_ANIMATED_EMOTES_ENABLED, true)
        set(value) = updateBoolean(IS_ANIMATED_EMOTES_ENABLED, value)

    var isMessageEffectsAnimationsEnabled: Boolean
        get() = getBoolean(IS_MESSAGE_EFFECTS_ANIMATIONS_ENABLED, true)
        set(value) = updateBoolean(IS_MESSAGE_EFFECTS_ANIMATIONS_ENABLED, value)

    /**
     * Observable view of the same key that isMessageEffectsAnimationsEnabled reads; both default
     * to true.
     */
    val isMessageEffectsAnimationsEnabledObserver: Flowable<Boolean> by BooleanFlowable(IS_MESSAGE_EFFECTS_ANIMATIONS_ENABLED, true)

    /**
     * Stays false until set, so an unstored value means the callout has not been dismissed.
     */
    var hasDismissedAnimatedEmotesPrivateCallout: Boolean
        get() = getBoolean(HAS_DISMISSED_ANIMATED_EMOTES_PRIVATE_CALLOUT, false)
        set(value) = updateBoolean(HAS_DISMISSED_ANIMATED_EMOTES_PRIVATE_CALLOUT, value)

    var hasDismissedNewCheerIconPrivateCallout: Boolean
        get() = getBoolean(HAS_DISMISSED_NEW_CHEER_ICON_PRIVATE_CALLOUT, false)
        set(value) = updateBoolean(HAS_DISMISSED_NEW_CHEER_ICON_PRIVATE_CALLOUT, value)

    companion object {
        private const val PREFS_NAME = "ChatSettings"
        private const val CHAT_FILTERING_ENABLED = "chat_filtering_enabled"
        private const val IS_ANIMATED_EMOTES_ENABLED = "is_animated_emotes_enabled"
        private const val IS_MESSAGE_EFFECTS_ANIMATIONS_ENABLED = "is_message_effect_animations_enabled"
        private const val HAS_DISMISSED_ANIMATED_EMOTES_PRIVATE_CALLOUT = "has_dismissed_animated_emotes_private_callout"
        private const val HAS_DISMISSED_NEW_CHEER_ICON_PRIVATE_CALLOUT = "has_dismissed_new_cheer_icon_private_callout"
    }
}
