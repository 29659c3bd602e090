/*
 * Builds a topic's subscription key as the topic name followed by its entity values joined with
 * dots. For example, topic name "t" with entities "1" and "2" gives "t.1.2". As a data class it
 * compares by all three fields.
 */
package tv.twitch.android.core.pubsub

data class PubSubResourceTopic private constructor(
    private val topic: PubSubTopic,
    private val resourceId: String,
    private val topicEntities: List<PubSubTopicEntity>
) {
    constructor(topic: PubSubTopic, vararg topicEntities: PubSubTopicEntity) : this(
        topic,
        topicEntities.joinToString(".") { it.topicEntityValue },
        topicEntities.toList()
    )

    constructor(topic: PubSubTopic, pubSubTopicEntity: PubSubTopicEntity) : this(topic, *arrayOf(pubSubTopicEntity))

    val topicName: String
        get() = topic.topicName
    val requiresAuth: Boolean
        get() = topic.requiresAuth
    val subscription: String = "${topic.topicName}.$resourceId"
}
