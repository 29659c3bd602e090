/*
 * Defines the catalog of pub/sub topics as singleton objects, each carrying its wire topic name
 * and whether subscribing to it needs authentication. The abstract base a topic extends decides
 * which identifiers scope it and whether each is taken as an Int or a String. That base also
 * supplies a factory that pairs the topic with PubSubTopicEntity values in a PubSubResourceTopic.
 * Callers pick a topic object, call its factory with the ids, and use the returned resource topic;
 * no state is shared between calls.
 */
package tv.twitch.android.core.pubsub

/**
 * Being sealed, every topic and base class must be declared in this file, so a when over
 * PubSubTopic can be exhaustive. The topicName string, not the object name, identifies the topic:
 * for example SPONSORED_STREAM carries "content-policy-properties" and SYNTHETIC_CLOCK carries
 * "clock-experiment-v1".
 */
sealed class PubSubTopic(val topicName: String, val requiresAuth: Boolean) {
    /**
     * To add a topic, choose the base class by the ids it is keyed on and their type, since that
     * choice alone decides which factory method callers get. Every topic keyed on both a user and
     * a channel here sets requiresAuth to true.
     */
    object ACTIVITY_FEED_V2 : ForUserIdIntChannelIdInt(topicName = "activity-feed-broadcaster-v2", requiresAuth = true)
    object ADS : ForChannelIdInt(topicName = "ads", requiresAuth = false)
    object BITS_REWARDS_CELEBRATION : ForChannelIdInt(topicName = "bits-rewards-celebration-v1", requiresAuth = false)
    object CELEBRATION_EVENTS : ForChannelIdInt(topicName = "celebration-events-v1", requiresAuth = false)
    object COMMUNITY_POINTS_USER : ForUserIdInt(topicName = "community-points-user-v1", requiresAuth = true)
    object FOLLOW_EVENTS : ForUserIdInt(topicName = "follows", requiresAuth = true)
    /**
     * Extends PubSubTopic directly rather than one of the id bases, because it is scoped by a
     * string leaderboard id instead of a user or channel. Its only factory wraps that id in a
     * CommerceLeaderboardId entity.
     */
    object LEADERBOARD_EVENTS : PubSubTopic(topicName = "leaderboard-events-v1", requiresAuth = false) {
        fun forLeaderboardId(leaderboardId: String) = PubSubResourceTopic(
            topic = this,
            pubSubTopicEntity = PubSubTopicEntity.CommerceLeaderboardId(
                commerceLeaderboardId = leaderboardId
            ),
        )
    }

    object CHAT_MODERATOR_ACTIONS : ForUserIdIntChannelIdInt(topicName = "chat_moderator_actions", requiresAuth = true)
    object CHAT_ROOM_NOTIFICATIONS : ForUserIdInt(topicName = "chatrooms-user-v1", requiresAuth = true)
    /**
     * The only topic keyed on a channel alone that sets requiresAuth to true; every other
     * ForChannelIdInt or ForChannelIdString topic sets it to false.
     */
    object COMMUNITY_MOMENTS : ForChannelIdString(topicName = "community-moments-channel-v1", requiresAuth = true)
    object COMMUNITY_POINTS_CHANNEL : ForChannelIdInt(topicName = "community-points-channel-v1", requiresAuth = false)
    object CHANNEL_SUB_GIFTS : ForChannelIdInt(topicName = "channel-sub-gifts-v1", requiresAuth = false)
    object CHANNEL_DROP_EVENTS : ForChannelIdInt(topicName = "channel-drop-events", requiresAuth = false)
    object ONSITE_NOTIFICATIONS : ForUserIdInt(topicName = "onsite-notifications", requiresAuth = true)
    object AD_PROPERTY_REFRESH : ForChannelIdString(topicName = "ad-property-refresh", requiresAuth = false)
    object BROADCAST_SETTINGS_UPDATE_EVENTS : ForChannelIdString(topicName = "broadcast-settings-update", requiresAuth = false)
    object VIDEO_PLAYBACK_BY_ID : ForChannelIdString(topicName = "video-playback-by-id", requiresAuth = false)
    object REQUEST_TO_JOIN : ForChannelIdString(topicName = "request-to-join-channel-v1", requiresAuth = false)
    object SPONSORED_STREAM : ForChannelIdString(topicName = "content-policy-properties", requiresAuth = false)
    object USER_UNBAN_REQUESTS : ForUserIdIntChannelIdString(topicName = "user-unban-requests", requiresAuth = true)
    object SHARED_CHAT_CHANNEL : ForChannelIdString(topicName = "shared-chat-channel-v1", requiresAuth = false)
    object USER_DROP_EVENTS : ForUserIdInt(topicName = "user-drop-events", requiresAuth = true)
    object POLLS : ForChannelIdInt(topicName = "polls", requiresAuth = false)
    object WHISPERS : ForUserIdInt(topicName = "whispers", requiresAuth = true)
    /**
     * The only ForUserIdInt topic whose requiresAuth is false; every other user-keyed topic here
     * requires auth.
     */
    object USER_IMAGE_UPDATE: ForUserIdInt(topicName = "user-image-update", requiresAuth = false)
    object HYPE_TRAIN_EVENTS_V2 : ForChannelIdInt(topicName = "hype-train-events-v2", requiresAuth = false)
    object PINNED_MESSAGES : ForChannelIdInt(topicName = "pinned-chat-updates-v1", requiresAuth = false)
    object STORY_PUBLISH : ForUserIdInt(topicName = "story-publish", requiresAuth = true)
    object GUEST_STAR_USER : ForUserIdInt(topicName = "guest-star-user-v1", requiresAuth = true)
    object QNA_CHANNEL : ForChannelIdString(topicName = "qna-channel-v1", requiresAuth = false)
    object GUEST_STAR_CHANNEL : ForChannelIdString(topicName = "guest-star-channel-v1", requiresAuth = false)
    object CREATOR_GOALS_EVENTS : ForChannelIdString(topicName = "creator-goals-events-v1", requiresAuth = false)
    object CREATOR_SPONSORSHIPS : ForChannelIdInt(topicName = "sponsorships-v1", requiresAuth = false)
    object SYNTHETIC_CLOCK : ForChannelIdString(topicName = "clock-experiment-v1", requiresAuth = false)

    object USER_PREDICTIONS : ForUserIdInt(topicName = "predictions-user-v1", requiresAuth = true)

    object CHANNEL_PREDICTIONS : ForChannelIdInt(topicName = "predictions-channel-v1", requiresAuth = false)

    object SHOUTOUT : ForChannelIdInt(topicName = "shoutout", requiresAuth = false)

    object RAID : ForChannelIdString(topicName = "raid", requiresAuth = false)

    object CONTENT_CLASSIFICATION_LABELS : ForChannelIdInt(topicName = "content-classification-labels-v1", requiresAuth = false)

    object PRIVATE_CALLOUTS: ForUserIdIntChannelIdString(topicName = "private-callout", requiresAuth = true)

    object STREAM_CHAT_ROOM : ForChannelIdInt(topicName = "stream-chat-room-v1", requiresAuth = false)

    object USER_BITS_UPDATES : ForUserIdInt(topicName = "user-bits-updates-v1", requiresAuth = true)

    object VIEWER_MILESTONES : ForUserIdIntChannelIdString(topicName = "viewer-milestones", requiresAuth = true)

    object USER_MODERATION_NOTIFICATIONS : ForUserIdIntChannelIdInt(topicName = "user-moderation-notifications", requiresAuth = true)

    object USER_SUBSCRIBE_EVENTS : ForUserIdInt(topicName = "user-subscribe-events-v1", requiresAuth = true)

    /**
     * Base for topics keyed on one numeric user id. The id goes through UserId(Int), which turns
     * it into its decimal string, so 12345 becomes the entity value "12345".
     */
    abstract class ForUserIdInt(
        topicName: String,
        requiresAuth: Boolean
    ) : PubSubTopic(topicName, requiresAuth) {

        /**
         * Builds and returns a [PubSubResourceTopic] with this [PubSubTopic] and a [PubSubTopicEntity.UserId]
         */
        fun forUserId(userId: Int) = PubSubResourceTopic(
            topic = this,
            pubSubTopicEntity = PubSubTopicEntity.UserId(userId = userId),
        )
    }

    /**
     * Base for topics keyed on one numeric channel id, built the same way as ForUserIdInt but
     * producing a ChannelId entity.
     */
    abstract class ForChannelIdInt(

        topicName: String,
        requiresAuth: Boolean
    ) : PubSubTopic(topicName, requiresAuth) {

        /**
         * Builds and returns a [PubSubResourceTopic] with this [PubSubTopic] and a [PubSubTopicEntity.ChannelId]
         */
        fun forChannelId(channelId: Int) = PubSubResourceTopic(
            topic = this,
            pubSubTopicEntity = PubSubTopicEntity.ChannelId(channelId = channelId),
        )
    }

    /**
     * Base for topics whose channel id is already a String; the value is stored unchanged. It
     * builds the same ChannelId kind as ForChannelIdInt, so a channel keyed as 123 here and there
     * yields equal entities.
     */
    abstract class ForChannelIdString(
        topicName: String,
        requiresAuth: Boolean
    ) : PubSubTopic(topicName, requiresAuth) {

        /**
         * Builds and returns a [PubSubResourceTopic] with this [PubSubTopic] and a [PubSubTopicEntity.ChannelId]
         */
        fun forChannelId(channelId: String) = PubSubResourceTopic(
            topic = this,
            pubSubTopicEntity = PubSubTopicEntity.ChannelId(channelId = channelId),
        )
    }

    /**
     * Base for topics keyed on a user and a channel, both numeric. The factory passes the user
     * entity before the channel entity, positionally after the named topic argument, so that order
     * is what PubSubResourceTopic receives.
     */
    abstract class ForUserIdIntChannelIdInt(
        topicName: String,
        requiresAuth: Boolean
    ) : PubSubTopic(topicName, requiresAuth) {

        /**
         * Builds and returns a [PubSubResourceTopic] with this [PubSubTopic] and a [PubSubTopicEntity.UserId]
         * AND a [PubSubTopicEntity.ChannelId]
         */
        fun forUserIdAndChannelId(userId: Int, channelId: Int) = PubSubResourceTopic(
            topic = this,
            PubSubTopicEntity.UserId(userId = userId),
            PubSubTopicEntity.ChannelId(channelId = channelId),
        )
    }

    /**
     * Same as ForUserIdIntChannelIdInt, except that the channel id is taken as a String and kept
     * unchanged while the user id is still converted from Int. The user entity again precedes the
     * channel entity.
     */
    abstract class ForUserIdIntChannelIdString(
        topicName: String,
        requiresAuth: Boolean
    ) : PubSubTopic(topicName, requiresAuth) {

        /**
         * Builds and returns a [PubSubResourceTopic] with this [PubSubTopic] and a [PubSubTopicEntity.UserId]
         * AND a [PubSubTopicEntity.ChannelId]
         */
        fun forUserIdAndChannelId(userId: Int, channelId: String) = PubSubResourceTopic(
            topic = this,
            PubSubTopicEntity.UserId(userId = userId),
            PubSubTopicEntity.ChannelId(channelId = channelId),
        )
    }
}
