package tv.twitch.android.models

/**
 * Reasons a token request was forbidden.
 */
enum class TokenForbiddenReason {
    /**
     * Unknown reason.
     */
    UNKNOWN,

    /**
     * The requested stream was geo-blocked.
     */
    GEO_BLOCKED,

    /**
     * The user lacks the needed entitlements.
     */
    UNAUTHORIZED_ENTITLEMENTS,

    /**
     * The logged in user has been banned from the channel.
     */
    CHANNEL_BANNED,

    /**
     * The logged in user has blocked the channel.
     */
    USER_BLOCKED,
}
