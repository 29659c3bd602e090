package tv.twitch.android.models.chat

/**
 * A badge shown beside a chat sender's name: the badge set it belongs to and the version within
 * that set.
 */
data class MessageBadge(val setId: String, val version: String)
