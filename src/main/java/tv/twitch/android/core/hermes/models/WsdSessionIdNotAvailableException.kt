package tv.twitch.android.core.hermes.models

/**
 * No session id arrived in time after connecting.
 */
class WsdSessionIdNotAvailableException(cause: Throwable) :
    Exception("WebSocket session id not available", cause)
