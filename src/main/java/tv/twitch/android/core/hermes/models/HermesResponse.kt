/*
 * Models per-topic outcomes: a successful subscribe, a failed one with its cause, or a
 * notification carrying metadata and a string payload.
 */
package tv.twitch.android.core.hermes.models

sealed class HermesResponse {
    abstract val topic: Topic

    data class SubscribeSuccessful(override val topic: Topic) : HermesResponse()
    data class SubscribeUnsuccessful(
            override val topic: Topic,
            val cause: Throwable,
    ) : HermesResponse()

    data class NotificationMessage(
            override val topic: Topic,
            val metadata: WsdMetadata,
            val payload: String,
    ) : HermesResponse()
}
