package tv.twitch.android.core.pubsub.models

/**
 * A pubsub topic, by its full name (topic prefix and resource id).
 */
data class Topic(val name: String)
