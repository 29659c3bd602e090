/*
 * Holds three on/off chat preferences: offensive-language hiding, readable colors and animated
 * emotes.
 */
package tv.twitch.android.shared.chat.settings.models

data class ChatPreferencesSettings(
    val isHideOffensiveLanguageOn: Boolean,
    val isReadableColorsOn: Boolean,
    val isAnimatedEmotesOn: Boolean
)
