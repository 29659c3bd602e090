/*
 * Places the emote picker can be opened from, each mapped to the string sent in tracking data.
 */
package tv.twitch.android.shared.messageinput.pub

enum class EmotePickerLocation(val trackingString: String) {
    Channel(trackingString = "channel"),
    Whispers(trackingString = "whisper_convo"),
    OneChatCompact(trackingString = "one_chat_compact"),
    OneChatExpanded(trackingString = "one_chat_expanded");
}
