/*
 * Four states of a chat channel connection, including the transitional Connecting and
 * Disconnecting.
 */
package tv.twitch.android.models.chat

enum class ChannelState {
    Disconnected,
    Connecting,
    Connected,
    Disconnecting
}
