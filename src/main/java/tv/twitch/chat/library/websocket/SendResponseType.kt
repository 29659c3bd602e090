/*
 * Result of one send; callers treat SendError and Timeout alike as failure.
 */
package tv.twitch.chat.library.websocket

enum class SendResponseType {
  Success,
  SendError,
  Timeout
}
