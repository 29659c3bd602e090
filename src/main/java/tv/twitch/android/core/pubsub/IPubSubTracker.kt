/*
 * Contract for reporting PubSub activity: topic subscribe requests and their outcome, errors,
 * connect latency, reconnects with topic count and reason, and messages received per topic.
 */
package tv.twitch.android.core.pubsub

interface IPubSubTracker {
    fun trackRequest(topicHash: String, topic: PubSubResourceTopic, trackingDataString: String)
    fun trackSubscribeFailed(topicHash: String, topic: PubSubResourceTopic, trackingDataString: String, error: Throwable?)
    fun trackSubscribeSucceed(topicHash: String, topic: PubSubResourceTopic)
    fun trackError(error: Throwable?)
    fun trackConnectLatency(connectedTimeMs: Long)
    fun trackReconnect(topicCount: Int, reconnectReason: String)
    fun genericPubsubMessageReceived(topic: PubSubResourceTopic)
    fun startMessagesCountTracking(uniqueId: String): Boolean

}
