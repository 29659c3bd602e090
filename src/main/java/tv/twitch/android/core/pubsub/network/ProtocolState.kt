/*
 * AtomicPubSubProtocolState.tryForwardState only moves to later-declared entries, so declaration
 * order matters.
 */
package tv.twitch.android.core.pubsub.network

enum class ProtocolState {
    INIT,
    CONNECTED,
    IDLE_SCHEDULED,
    CLOSED,
    RECONNECT_SCHEDULED;
}
