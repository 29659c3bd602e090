/*
 * Singleton entry point to the native PubSub client. On construction it launches the connection
 * supervisor on the injected coroutine scope. Subscribe and unsubscribe requests are wrapped as
 * PubSubEvent commands and sent into the shared event channel from coroutines launched on that
 * same scope, so callers never wait on the channel.
 */
package tv.twitch.android.core.pubsub

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import tv.twitch.android.core.pubsub.models.GenericSubscriberListener
import tv.twitch.android.core.pubsub.models.PubSubEvent
import tv.twitch.android.core.pubsub.models.Topic
import tv.twitch.android.core.pubsub.network.PubSubSupervisor

@Singleton
class NativePubSubController @Inject constructor(
    @Named("PubSubEndpointUrl") val pubSubWebSocketEndpointUrl: String,
    @Named("PubSubSingleThreadCoroutineScope") private val singleThreadCoroutineScope: CoroutineScope,
    private val pubSubEventChannel: Channel<PubSubEvent>,
    private val connectionSupervisor: PubSubSupervisor
) {

    init {
        // Started from init, so creating the controller is enough to begin supervising the
        // endpoint URL.
        singleThreadCoroutineScope.launch {
            connectionSupervisor.supervise(pubSubWebSocketEndpointUrl)
        }
    }

    fun clientName(): String {
        return "Native-Kotlin"
    }

    fun connectGenericTopicListener(
        topic: String,
        userId: Int,
        listener: GenericSubscriberListener
    ) {
        singleThreadCoroutineScope.launch {
            // send suspends when the channel is full, which is why it runs inside launch rather
            // than on the caller's thread.
            pubSubEventChannel.send(
                PubSubEvent.Command.Subscribe(
                    Topic(topic),
                    userId,
                    listener
                )
            )
        }
    }

    fun disconnectGenericTopicListener(topic: String) {
        singleThreadCoroutineScope.launch {
            pubSubEventChannel.send(PubSubEvent.Command.Unsubscribe(Topic(topic)))
        }
    }

    companion object
}
