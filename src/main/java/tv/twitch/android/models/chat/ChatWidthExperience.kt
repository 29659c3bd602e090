/*
 * Chat width layouts, each flagged with whether it is portrait.
 */
package tv.twitch.android.models.chat

enum class ChatWidthExperience(val isPortrait: Boolean) {
    LANDSCAPE_30(false),
    LANDSCAPE_50(false),
    PORTRAIT(true)
}
