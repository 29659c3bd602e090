/*
 * Result codes for a custom reward redemption: SUCCESS, then rejection reasons such as balance,
 * cooldowns, limits and bans, and finally UNKNOWN.
 */
package tv.twitch.android.models.communitypoints

enum class CommunityPointsCustomRedeemStatus {
    SUCCESS,
    NOT_FOUND,
    FORBIDDEN,
    NOT_ENOUGH_POINTS,
    PROPERTIES_MISMATCH,
    DUPLICATE_TRANSACTION,
    TRANSACTION_IN_PROGRESS,
    DISABLED,
    STREAM_NOT_LIVE,
    MAX_PER_STREAM,
    USER_BANNED,
    CHANNEL_SETTINGS,
    MAX_PER_USER_PER_STREAM,
    GLOBAL_COOLDOWN,
    UNKNOWN
}
