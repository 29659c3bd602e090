/*
 * Enumerates the four states: Disconnected, Connecting, Connected and Disconnecting.
 */
package tv.twitch.chat.library.model

public enum class ChannelState {
    Disconnected,
    Connecting,
    Connected,
    Disconnecting,
}
