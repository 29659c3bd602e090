package tv.twitch.android.core.pubsub.models

/**
 * Ping message sent to PubSub.
 */
class Ping {
    /**
     * Kept only so serialisation writes a "type" field of "PING".
     */
    @Suppress("unused")
    private val type = "PING"
}
