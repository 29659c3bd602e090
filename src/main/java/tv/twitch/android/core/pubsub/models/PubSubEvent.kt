/*
 * Models pub-sub traffic as a closed sealed hierarchy: commands to subscribe, retry, unsubscribe
 * or clean up a closed protocol; messages; and errors that each carry a Throwable cause. Retry
 * commands, messages and most errors hold the originating Subscribe, so its topic and listener
 * travel with the event.
 */
package tv.twitch.android.core.pubsub.models

import java.util.UUID
import tv.twitch.android.network.websocket.WebSocketErrorException

sealed class PubSubEvent {
    sealed class Command : PubSubEvent() {
        /**
         * Because id is declared in the body, copy() produces a new id, and two Subscribes with
         * equal topic, userId and listener still compare equal.
         */
        data class Subscribe(
            val topic: Topic,
            val userId: Int,
            val listener: GenericSubscriberListener
        ) : Command() {
            // Unique per instance; not part of equality.
            val id: String = UUID.randomUUID().toString()
        }

        /**
         * Both retry commands hold the Subscribe passed in rather than a copy, so its id is kept
         * across retries.
         */
        data class DelayRetrySubscribe(val subscribe: Subscribe) : Command()
        data class RetrySubscribe(val subscribe: Subscribe) : Command()
        data class Unsubscribe(val topic: Topic) : Command()
        data class CleanupClosedProtocol(
            val protocolId: ProtocolId,
            val disconnectCode: Int,
            val disconnectReason: String
        ) : Command()
    }

    sealed class Message : PubSubEvent() {
        data class SubscriptionMessage(
            val subscription: Command.Subscribe,
            val message: String
        ) : Message()

        data class SubscriptionRequestSucceed(
            val subscription: Command.Subscribe
        ) : Message()

        data class SubscriptionAuthRevoked(
            val subscription: Command.Subscribe
        ) : Message()
    }

    /**
     * Subclasses override cause as a constructor property, which puts it in their equals and
     * toString; ConnectionLostError instead passes its error up as cause.
     */
    sealed class PubSubError(open val cause: Throwable) : PubSubEvent() {
        data class SubscriptionError(
            override val cause: Throwable,
            val subscription: Command.Subscribe
        ) : PubSubError(cause)

        data class OpenConnectionError(
            override val cause: Throwable,
            val subscription: Command.Subscribe
        ) : PubSubError(cause)

        data class ConnectionLostError(
            val error: WebSocketErrorException
        ) : PubSubError(error)

        data class UnsubscribeError(
            override val cause: Throwable
        ) : PubSubError(cause)

        data class ApiLimitError(
            val subscription: Command.Subscribe,
            override val cause: Throwable
        ) : PubSubError(cause)
    }
}
