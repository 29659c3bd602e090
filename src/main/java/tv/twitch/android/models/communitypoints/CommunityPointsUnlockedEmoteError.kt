/*
 * Enumerates reasons unlocking an emote with community points can fail, plus UNKNOWN.
 */
package tv.twitch.android.models.communitypoints

enum class CommunityPointsUnlockedEmoteError {
    INAVLID_EMOTE,
    EMOTE_ALREADY_ENTITLED,
    NO_EMOTES_AVAILABLE,
    INSUFFICIENT_POINTS,
    TRANSACTION_ALREADY_COMMITTED,
    REWARD_COST_MISMATCH,
    UNKNOWN
}
