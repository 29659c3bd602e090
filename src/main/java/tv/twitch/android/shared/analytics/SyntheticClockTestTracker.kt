package tv.twitch.android.shared.analytics

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.pubsub.ISyntheticClockTestTracker

/**
 * Implements ISyntheticClockTestTracker by forwarding each call to AnalyticsTracker as one event
 * with a flat map of properties.
 */
class SyntheticClockTestTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) : ISyntheticClockTestTracker {

    /**
     * Event names and property keys are sent as-is, so renaming any of these values changes the
     * analytics schema seen downstream.
     */
    companion object {
        const val EVENT_RRT_CLIENT_NOTIFICATION = "rrt_client_notification"
        /**
         * Subscribe events are filtered against this exact topic string; other topics are dropped
         * silently.
         */
        const val TOPIC = "clock-experiment-v1.experiment-1"
        const val EVENT_RRT_CLIENT_CONNECT = "rrt_client_connect"
        const val RRT_DELIVERY_CHANNEL = "rrt_delivery_channel"
        const val EVENT_RRT_CLIENT_DISCONNECT = "rrt_client_disconnect"
        const val RRT_DISCONNECT_CODE = "rrt_disconnect_code"
        const val RRT_DISCONNECT_REASON = "rrt_disconnect_reason"
        const val RRT_LATENCY = "rrt_latency_ms"
        const val RRT_MESSAGE_ID = "rrt_message_id"
        const val RRT_MESSAGE_TIMESTAMP = "rrt_message_timestamp"
        const val EVENT_RRT_CLIENT_SUBSCRIBE = "rrt_client_subscribe"
        const val RRT_TOPIC = "rrt_topic"
        const val RRT_ERROR_REASON = "rrt_error_reason"
        const val SUCCESS = "success"
    }

    /**
     * Tracks an `rrt_client_connect` event
     * @param deliveryChannel delivery channel
     */
    @Suppress("MemberVisibilityCanBePrivate")
    override fun trackRRTClientConnect(deliveryChannel: String) {
        analyticsTracker.trackEvent(
            EVENT_RRT_CLIENT_CONNECT, mapOf(
                Pair(RRT_DELIVERY_CHANNEL, deliveryChannel)
            )
        )
    }

    /**
     * Tracks an rrt_client_disconnect event
     * @param deliveryChannel delivery channel
     * @param disconnectCode disconnect status code
     * @param disconnectReason reason for disconnect
     */
    @Suppress("MemberVisibilityCanBePrivate")
    override fun trackRRTClientDisconnect(deliveryChannel: String, disconnectCode: Int, disconnectReason: String?) {
        // The disconnect code goes in as an Int, not a String, so the property keeps a numeric
        // type.
        analyticsTracker.trackEvent(
            EVENT_RRT_CLIENT_DISCONNECT,
            mapOf(
                Pair(RRT_DELIVERY_CHANNEL, deliveryChannel),
                Pair(RRT_DISCONNECT_CODE, disconnectCode),
                Pair(RRT_DISCONNECT_REASON, disconnectReason),
            )
        )
    }

    /**
     * Tracks an `rrt_client_notification` event
     * @param deliveryChannel delivery channel
     * @param latencyMs message latency in milliseconds
     * @param messageId message id from the topic
     * @param messageTimestamp message timestamp from the topic
     * @param topic name of topic publishing messages
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun trackRRTClientNotification(
        deliveryChannel: String,
        latencyMs: Long,
        messageId: String,
        messageTimestamp: String,
        topic: String
    ) {
        // Latency is passed as a Long in milliseconds, while the message timestamp stays the
        // String it arrived as.
        analyticsTracker.trackEvent(
            EVENT_RRT_CLIENT_NOTIFICATION,
            mapOf(
                Pair(RRT_DELIVERY_CHANNEL, deliveryChannel),
                Pair(RRT_LATENCY, latencyMs),
                Pair(RRT_MESSAGE_ID, messageId),
                Pair(RRT_MESSAGE_TIMESTAMP, messageTimestamp),
                Pair(RRT_TOPIC, topic),
            )
        )
    }

    /**
     * Tracks an `rrt_client_subscribe` event
     * @param deliveryChannel delivery channel
     * @param topic name of topic publishing messages
     * @param success did the subscription succeed
     * @param errorReason optional error reason if subscribe is not successful
     */
    override fun trackRRTClientSubscribe(
        deliveryChannel: String,
        topic: String,
        success: Boolean,
        errorReason: String?
    ) {
        // Only subscriptions to TOPIC are tracked, so subscribe attempts for unrelated topics
        // create no event, whether they succeed or fail.
        if (topic == TOPIC) {
            // errorReason may be null, so the map can hold a null value under RRT_ERROR_REASON,
            // which happens on successful subscribes.
            analyticsTracker.trackEvent(
                EVENT_RRT_CLIENT_SUBSCRIBE, mapOf(
                    Pair(RRT_DELIVERY_CHANNEL, deliveryChannel),
                    Pair(RRT_TOPIC, topic),
                    Pair(RRT_ERROR_REASON, errorReason),
                    Pair(SUCCESS, success),
                )
            )
        }
    }
}
