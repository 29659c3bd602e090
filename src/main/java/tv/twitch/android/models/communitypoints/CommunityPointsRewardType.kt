package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep

/**
 * Represents the type of a community points reward.
 *
 * @property value the API recognized value.
 */
@Keep
enum class CommunityPointsRewardType(val value: String) {
    /**
     * This represents an unlockable reward for being able to bypass the sub-only mode of chat for a single message.
     */
    SINGLE_MESSAGE_BYPASS_SUB_MODE("SINGLE_MESSAGE_BYPASS_SUB_MODE"),

    /**
     * This reward will unlock a random sub emote
     */
    RANDOM_SUB_EMOTE_UNLOCK("RANDOM_SUB_EMOTE_UNLOCK"),

    /**
     * This reward will unlock a chosen sub emote
     */
    CHOSEN_SUB_EMOTE_UNLOCK("CHOSEN_SUB_EMOTE_UNLOCK"),

    /**
     * This represents the reward of sending a highlighted message in chat.
     */
    SEND_HIGHLIGHTED_MESSAGE("SEND_HIGHLIGHTED_MESSAGE"),

    /**
     * This reward will unlock a modified version of a chosen sub emote
     */
    CHOSEN_MODIFIED_SUB_EMOTE_UNLOCK("CHOSEN_MODIFIED_SUB_EMOTE_UNLOCK"),

    /**
     * Default case for unrecognized types
     */
    UNKNOWN("UNKNOWN__"),

    /**
     * Reward for custom channel points
     */
    CUSTOM_REWARD("CUSTOM_REWARD"),

    /**
     * Reward for April Fools
     */
    APRIL_FOOLS("APRIL_FOOLS");

    companion object {
        /**
         * Matches str against each value exactly and case-sensitively, returning UNKNOWN when
         * nothing matches.
         */
        fun rewardTypeFromStr(
            str: String,
            ineligibleRewardTypes: List<CommunityPointsRewardType> = listOf(CUSTOM_REWARD, APRIL_FOOLS),
        ): CommunityPointsRewardType {
            // A match on an ineligible type also yields UNKNOWN, so by default "CUSTOM_REWARD" and
            // "APRIL_FOOLS" map to UNKNOWN; pass an empty list to accept them.
            values().forEach {
                // Only the value string is compared, not the name, so UNKNOWN itself matches only
                // "UNKNOWN__".
                if (it.value == str && it !in ineligibleRewardTypes) return it
            }
            return UNKNOWN
        }
    }
}
