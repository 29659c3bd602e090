/*
 * Reports PubSub client activity to AnalyticsTracker: connection latency, errors, reconnects,
 * topic requests and subscribe outcomes are each sent as their own event. Received messages are
 * counted per topic name in a map guarded by a lock. startMessagesCountTracking launches a loop in
 * the background scope that repeatedly swaps out that map, sends one count event per topic, and
 * then waits for the configured interval. Two atomic flags make sure only one such loop runs at a
 * time.
 */
package tv.twitch.android.shared.analytics

import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.pubsub.IPubSubTracker
import tv.twitch.android.core.pubsub.PubSubResourceTopic

/**
 * messagesCountTrackingInterVal is passed to delay, so it is in milliseconds.
 */
class PubSubTracker (
    private val analyticsTracker: AnalyticsTracker,
    private val messagesCountTrackingInterVal: Long,
    private val backgroundCoroutineScope: CoroutineScope
) : IPubSubTracker {

    companion object {
        internal val TOPIC_MESSAGES_COUNT_TRACKING_INTERVAL: Long = TimeUnit.MINUTES.toMillis(1) // 1 Minute
    }

    /**
     * This is a var because the flush loop replaces it with a new map instead of clearing it. All
     * reads and writes happen under lock.
     */
    private var topicMessagesCountMap: HashMap<String, Long> = HashMap()
    private val keepMessageCountTracking: AtomicBoolean = AtomicBoolean(false)
    /**
     * Set by the compareAndSet in startMessagesCountTracking and cleared when the loop exits
     * normally.
     */
    private val isMessageCountTrackingRunning: AtomicBoolean = AtomicBoolean(false)
    private val lock = Any()

    override fun startMessagesCountTracking(clientName: String): Boolean {
        // The atomic compare-and-set lets only one of several concurrent callers launch the loop.
        // The others get false.
        if (isMessageCountTrackingRunning.compareAndSet(false, true)) {
            backgroundCoroutineScope.launch {
                keepMessageCountTracking.set(true)
                while (keepMessageCountTracking.get()) {
                    // The map is swapped while holding the lock, so new counts go into the fresh
                    // map. The old map is then reported outside the lock, so
                    // genericPubsubMessageReceived is not blocked while events are sent.
                    val map = synchronized(lock) {
                        val messagesCountMap = topicMessagesCountMap
                        topicMessagesCountMap = HashMap()
                        messagesCountMap
                    }

                    // Each topic seen since the last swap produces one event. If no messages
                    // arrived, nothing is sent for that interval.
                    map.forEach {
                        // Flush pubsub topic messages count
                        analyticsTracker.trackEvent(
                            "pubsub_topic_received_messages_count",
                            mapOf(
                                "topic_prefix" to it.key,
                                "message_count" to it.value,
                                "pubsub_client_name" to clientName
                            )
                        )
                    }

                    // The flush runs before the wait, so the first report happens as soon as the
                    // loop starts. ensureActive then stops the loop if the scope has been
                    // cancelled.
                    delay(messagesCountTrackingInterVal)
                    ensureActive()
                }
                // Clearing the flag lets a later startMessagesCountTracking call launch a new
                // loop.
                isMessageCountTrackingRunning.set(false)
            }

            return true
        }

        return false

    }

    override fun trackConnectLatency(duration: Long) {
        analyticsTracker.trackEvent(
            "pubsub_connect_latency",
            mapOf(
                "connecting_duration" to duration
            )
        )
    }

    override fun trackError(error: Throwable?) {
        analyticsTracker.trackEvent(
            "pubsub_error",
            mapOf(
                "error_message" to getErrorMessage(error)
            )
        )
    }

    /**
     * Follows the cause chain until it finds a non-null message. For example, an exception with a
     * null message whose cause has the message "timeout" yields "timeout". It returns null if no
     * message is found or the error is null.
     */
    private fun getErrorMessage(e: Throwable?): String? {
        return e?.message ?: e?.cause?.let {
            getErrorMessage(it)
        }
    }

    override fun trackReconnect(topicCount: Int, reconnectReason: String) {
        analyticsTracker.trackEvent(
            "pubsub_reconnect",
            mapOf(
                "topic_count" to topicCount,
                "reconnect_reason" to reconnectReason
            )
        )
    }

    override fun trackRequest(clientName: String, topic: PubSubResourceTopic, action: String) {
        analyticsTracker.trackEvent(
            "pubsub_topic_request",
            mapOf(
                "topic_prefix" to topic.topicName,
                "action" to action,
                "pubsub_client_name" to clientName
            )
        )
    }

    override fun trackSubscribeFailed(
        clientName: String,
        topic: PubSubResourceTopic,
        subscriptionState: String,
        error: Throwable?
    ) {
        analyticsTracker.trackEvent(
            "pubsub_subscribe_failed",
            mapOf(
                "topic_prefix" to topic.topicName,
                "state_before_error" to subscriptionState,
                "pubsub_client_name" to clientName,
                "error_message" to getErrorMessage(error)
            )
        )
    }

    override fun trackSubscribeSucceed(clientName: String, topic: PubSubResourceTopic) {
        analyticsTracker.trackEvent(
            "pubsub_subscribe_succeed",
            mapOf(
                "topic_prefix" to topic.topicName,
                "pubsub_client_name" to clientName
            )
        )
    }

    override fun genericPubsubMessageReceived(pubSubResourceTopic: PubSubResourceTopic) {
        // Uses the same lock as the swap in the flush loop, so an increment cannot land in a map
        // that is already being reported. A topic's first message takes its count from 0 to 1.
        synchronized(lock) {

            val oldCount = topicMessagesCountMap.get(pubSubResourceTopic.topicName) ?: 0

            topicMessagesCountMap[pubSubResourceTopic.topicName] = oldCount + 1
        }
    }
}
