/*
 * Content types for chat connect latency, each carrying a lowercase string value.
 */
package tv.twitch.android.models.chat

enum class ChatConnectLatencyContentType(val connectContentType: String) {
    CHANNEL_CHAT("channel_chat"),
    CHAT_REPLAY("chat_replay"),
    CHOMMENTS("chomments")
}
