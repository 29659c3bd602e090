/*
 * Possible results of a disconnect attempt: success, an error, or a timeout.
 */
package tv.twitch.chat.library.websocket

enum class DisconnectResponseType {
    Success,
    DisconnectError,
    Timeout
}
