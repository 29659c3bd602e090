/*
 * Models the pieces of a feed message as a closed set of token kinds (text, emote id, integer,
 * user, user error and percent), so a when over ActivityFeedToken can cover every kind without an
 * else branch.
 */
package tv.twitch.android.shared.activityfeed.pub.data

sealed class ActivityFeedToken {
    abstract val hasEmphasis: Boolean

    data class ActivityFeedTextToken(
        val text: String,
        override val hasEmphasis: Boolean
    ) : ActivityFeedToken()

    data class ActivityFeedEmoteToken(
        val id: String,
        override val hasEmphasis: Boolean
    ) : ActivityFeedToken()

    data class ActivityFeedIntegerToken(
        val value: Int,
        override val hasEmphasis: Boolean
    ) : ActivityFeedToken()

    /**
     * userName may be null, while displayName is always present.
     */
    data class ActivityFeedUserToken(
        val userName: String?,
        val displayName: String,
        override val hasEmphasis: Boolean
    ) : ActivityFeedToken()

    /**
     * Carries no user fields at all, only the emphasis flag.
     */
    data class ActivityFeedUserErrorToken(
        override val hasEmphasis: Boolean
    ) : ActivityFeedToken()

    /**
     * percent is a Double, so fractional values are kept.
     */
    data class ActivityFeedPercentToken(
        val percent: Double,
        override val hasEmphasis: Boolean
    ) : ActivityFeedToken()
}
