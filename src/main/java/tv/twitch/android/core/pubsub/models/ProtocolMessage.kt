/*
 * Turns subscribe and unsubscribe commands into Listen and Unlisten requests that carry the auth
 * token and a one-topic list.
 */
package tv.twitch.android.core.pubsub.models

import java.util.UUID
import tv.twitch.android.core.user.UserAccountProvider

/**
 * Each call returns a new random UUID string.
 */
internal fun createNonce() = UUID.randomUUID().toString()

/**
 * The token is read when the request is converted, so each request carries the token the provider
 * holds at that moment.
 */
private fun createRequestData(
    userAccountProvider: UserAccountProvider,
    topic: Topic
) = PubSubRequest.Data(
        userAccountProvider.getAuthToken(),
    listOf(topic.name)
)

fun PubSubEvent.Command.Subscribe.toProtocolRequest(
    userAccountProvider: UserAccountProvider
) : PubSubRequest {
    return PubSubRequest.Listen(createRequestData(userAccountProvider, topic))
}

fun PubSubEvent.Command.Unsubscribe.toProtocolRequest(
    userAccountProvider: UserAccountProvider
) : PubSubRequest {
    return PubSubRequest.Unlisten(createRequestData(userAccountProvider, topic))
}
