/*
 * Models the identifiers that scope a pub/sub topic, each a data class holding a kind tag plus the
 * id as a string. Private primary constructors force callers through the public ones, which fix
 * the tag to match the class, so an entity's kind cannot disagree with its type.
 */
package tv.twitch.android.core.pubsub

sealed class PubSubTopicEntity {
    abstract val topicEntityValue: String

    data class UserId private constructor(
        private val topicEntityName: PubSubTopicEntityName,
        override val topicEntityValue: String
    ) : PubSubTopicEntity() {
        constructor(userId: Int) : this(
            topicEntityName = PubSubTopicEntityName.UserId,
            topicEntityValue = userId.toString(),
        )

        constructor(userId: String) : this(
            topicEntityName = PubSubTopicEntityName.UserId,
            topicEntityValue = userId,
        )
    }

    data class ChannelId private constructor(
        private val topicEntityName: PubSubTopicEntityName,
        override val topicEntityValue: String
    ) : PubSubTopicEntity() {
        /**
         * Int ids become decimal strings, so ChannelId(123) and ChannelId("123") hold equal fields
         * and compare equal as data classes.
         */
        constructor(channelId: Int) : this(
            topicEntityName = PubSubTopicEntityName.ChannelId,
            topicEntityValue = channelId.toString(),
        )

        constructor(channelId: String) : this(
            topicEntityName = PubSubTopicEntityName.ChannelId,
            topicEntityValue = channelId,
        )
    }

    data class CommerceLeaderboardId private constructor(
        private val topicEntityName: PubSubTopicEntityName,
        override val topicEntityValue: String
    ) : PubSubTopicEntity() {
        constructor(commerceLeaderboardId: String) : this(
            topicEntityName = PubSubTopicEntityName.CommerceLeaderboardId,
            topicEntityValue = commerceLeaderboardId,
        )
    }
}
