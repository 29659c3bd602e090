/*
 * Turns one shared stream of responses into per-topic flows. When a collector starts, it sends a
 * subscribe command on the event channel. When the last collector of a topic finishes, it sends an
 * unsubscribe command. A lock-guarded map counts active collectors per topic, so collectors of the
 * same topic share one subscription. The supervisor's supervise() is called once, when the
 * controller is constructed.
 */
package tv.twitch.android.core.hermes

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onSubscription
import tv.twitch.android.core.hermes.models.HermesEvent
import tv.twitch.android.core.hermes.models.HermesResponse
import tv.twitch.android.core.hermes.models.Topic

@Singleton
class HermesController @Inject internal constructor(
    private val hermesEventChannel: Channel<HermesEvent>,
    private val hermesSupervisor: HermesSupervisor,
    private val hermesResponseFlow: MutableSharedFlow<HermesResponse>,
    private val hermesTopicSubscriptionCountMap: HashMap<Topic, Int>
) {

    /**
     * Guards the count map, because onSubscription and onCompletion of concurrent collectors may
     * run on different threads.
     */
    private val lock = Object()

    init {
        hermesSupervisor.supervise()
    }

    /**
     * Subscribes to a Hermes topic and returns it as a Flow of HermesResponse.
     *
     * @param topic The topic to subscribe to.
     * @return A Flow of HermesResponse for the given topic.
     */
    fun subscribeTopicAsFlow(
        topic: String
    ): Flow<HermesResponse> {

        val topicObject = Topic(topic)

        return hermesResponseFlow
            .onSubscription {
                // Sent on every collection, even when the topic already has collectors, and before
                // the count is raised; send suspends while the channel is full.
                hermesEventChannel.send(
                    HermesEvent.Command.ProspectiveConnect.Subscribe(
                        topicObject
                    )
                )

                synchronized(lock) {
                    val count = hermesTopicSubscriptionCountMap[topicObject] ?: 0
                    hermesTopicSubscriptionCountMap[topicObject] = count + 1
                }
            }
            .filter {
                // Drops responses for other topics on the shared flow by comparing names with the
                // given string.
                it.topic.name == topic
            }
            .onCompletion {
                // With two collectors, one finishing lowers the count from 2 to 1 and sends
                // nothing; when the last one finishes, count 1 removes the entry and an
                // Unsubscribe is sent.
                var shouldUnsubscribe = false

                synchronized(lock) {
                    hermesTopicSubscriptionCountMap[topicObject]?.let { count ->

                        if (count == 1) {
                            shouldUnsubscribe = true
                            hermesTopicSubscriptionCountMap.remove(topicObject)
                        }

                        if (count > 1) {
                            hermesTopicSubscriptionCountMap[topicObject] = count - 1
                        }
                    }
                }

                // Sent outside the lock because send may suspend, and a suspension point is not
                // allowed inside synchronized.
                if (shouldUnsubscribe) {
                    hermesEventChannel.send(
                        HermesEvent.Command.Unsubscribe(topicObject)
                    )
                }
            }
    }
}
