/*
 * Maps each emote picker origin to the string sent as generated_by.
 */
package tv.twitch.android.shared.emotes.emotepicker

enum class EmotePickerSource(val sourceString: String) {
    Chat("stream_chat"),
    Whisper("whisper")
}
