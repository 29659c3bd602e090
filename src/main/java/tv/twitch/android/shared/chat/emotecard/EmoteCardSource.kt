/*
 * Places an emote card can be opened from, each with a lowercase source string.
 */
package tv.twitch.android.shared.chat.emotecard

enum class EmoteCardSource(val sourceString: String) {
    Chat("chat"),
    Whisper("whisper")
}
