/*
 * Enumerates outcomes of sending a community points message: SUCCESS, AutoMod holds, point or cost
 * errors, and chat-mode or user-moderation restrictions, plus UNKNOWN.
 */
package tv.twitch.android.models.communitypoints

enum class CommunityPointsSendMessageStatus {
    SUCCESS,
    AUTOMOD_HELD,
    MESSAGE_REJECTED,
    INSUFFICIENT_POINTS,
    TRANSACTION_ALREADY_COMMITTED,
    REWARD_COST_MISMATCH,
    SERVER_ERROR,
    MSG_DUPLICATE,
    USER_SUSPENDED,
    USER_BANNED,
    USER_TIMED_OUT,
    EMOTE_ONLY,
    SLOW_MODE,
    FOLLOWERS_ONLY,
    FOLLOWERS_ONLY_ZERO,
    SUBS_ONLY,
    R9K_MODE,
    VERIFIED_ACCOUNT,
    CHANNEL_SETTINGS,
    UNKNOWN
}
