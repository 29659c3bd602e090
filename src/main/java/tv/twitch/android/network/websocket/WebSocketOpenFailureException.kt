/*
 * Wraps the cause when a web socket fails to open, for example on timeout.
 */
package tv.twitch.android.network.websocket

class WebSocketOpenFailureException(throwable: Throwable) : Exception(throwable)
