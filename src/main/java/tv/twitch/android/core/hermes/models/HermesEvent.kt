/*
 * Sealed hierarchy of Hermes events split into inbound messages, commands and errors, so a when
 * over HermesEvent can be checked for exhaustiveness. Each ProspectiveConnect command carries the
 * set of Subscribe requests a connection attempt should establish. The retry commands wrap a
 * ProspectiveConnect to attempt it again, and each error carries a cause plus a fixed category
 * name.
 */
package tv.twitch.android.core.hermes.models

import java.util.UUID
import tv.twitch.android.network.websocket.WebSocketErrorException

sealed class HermesEvent {

	sealed class Message : HermesEvent() {
		data class SubscriptionSuccessful(val topic: Topic) : Message()

		data class NotificationMessage(
			val subscription: Command.ProspectiveConnect.Subscribe,
			val metadata: WsdMetadata,
			val content: String
		) : Message()
	}

	sealed class Command : HermesEvent() {

		sealed class ProspectiveConnect : Command() {
			/**
			 * The default id is a fresh random UUID, so two Subscribe objects for the same topic
			 * are unequal unless given the same id; subscriptions sits in the body, so it stays
			 * out of equals, hashCode, copy and toString.
			 */
			data class Subscribe(val topic: Topic, val id: String = UUID.randomUUID().toString()) : ProspectiveConnect() {
				// A single subscribe request connects with only itself.
				override val subscriptions: Set<Subscribe> = setOf(this)
			}

			data class Reconnect(
				val url: String,
				override val subscriptions: Set<Subscribe>,
			) : ProspectiveConnect()

			abstract val subscriptions: Set<Subscribe>
		}

		data class Unsubscribe(val topic: Topic) : Command()

		data class SessionClosed(val sessionInstanceId: SessionInstanceId, val code: Int, val reason: String) : Command()

		data class RetryProspectiveConnect(val prospectiveConnect: ProspectiveConnect) : Command()

		data class DelayRetryProspectiveConnect(val prospectiveConnect: ProspectiveConnect) : Command()
	}

	/**
	 * cause is open so subclasses can narrow its type, as the close and connection-lost errors do;
	 * categoryName is fixed per subclass and not part of their equality.
	 */
	sealed class HermesError(open val cause: Throwable, val categoryName: String) : HermesEvent() {
		data class DuplicateMessageError(override val cause: Throwable, val messageType: String) : HermesError(cause, "DuplicateMessageError")

		data class NotificationOfUnsubscribedTopicError(override val cause: Throwable, val topic: Topic) :
			HermesError(cause, "NotificationOfUnsubscribedTopicError")

		data class SubscriptionError(override val cause: Throwable, val topic: Topic) : HermesError(cause, "SubscriptionError")

		data class OpenConnectionError(override val cause: Throwable, val prospectiveConnect: Command.ProspectiveConnect) :
			HermesError(cause, "OpenConnectionError")

		data class UnexpectedCloseError(override val cause: WebSocketErrorException) : HermesError(cause, "UnexpectedCloseError")

		data class ConnectionLostError(override val cause: WebSocketErrorException) : HermesError(cause, "ConnectionLostError")
	}
}
