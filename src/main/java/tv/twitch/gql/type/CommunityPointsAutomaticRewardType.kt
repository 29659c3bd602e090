/*
 * Names the kinds of automatic community points reward as an enum whose rawValue matches the
 * server string, adding UNKNOWN__ for strings it does not know.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class CommunityPointsAutomaticRewardType(val rawValue: String) {
    CELEBRATION("CELEBRATION"),
    CHOSEN_MODIFIED_SUB_EMOTE_UNLOCK("CHOSEN_MODIFIED_SUB_EMOTE_UNLOCK"),
    CHOSEN_SUB_EMOTE_UNLOCK("CHOSEN_SUB_EMOTE_UNLOCK"),
    RANDOM_SUB_EMOTE_UNLOCK("RANDOM_SUB_EMOTE_UNLOCK"),
    SEND_ANIMATED_MESSAGE("SEND_ANIMATED_MESSAGE"),
    SEND_GIGANTIFIED_EMOTE("SEND_GIGANTIFIED_EMOTE"),
    SEND_HIGHLIGHTED_MESSAGE("SEND_HIGHLIGHTED_MESSAGE"),
    SINGLE_MESSAGE_BYPASS_SUB_MODE("SINGLE_MESSAGE_BYPASS_SUB_MODE"),
    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Lists the eight known names; UNKNOWN__ is left out because it is only a fallback for
         * unrecognised values.
         */
        val type: EnumType = EnumType(
            "CommunityPointsAutomaticRewardType",
            listOf(
                "CELEBRATION",
                "CHOSEN_MODIFIED_SUB_EMOTE_UNLOCK",
                "CHOSEN_SUB_EMOTE_UNLOCK",
                "RANDOM_SUB_EMOTE_UNLOCK",
                "SEND_ANIMATED_MESSAGE",
                "SEND_GIGANTIFIED_EMOTE",
                "SEND_HIGHLIGHTED_MESSAGE",
                "SINGLE_MESSAGE_BYPASS_SUB_MODE"
            )
        )

        /**
         * values() builds a new array on each call; the scan matches rawValue exactly, so
         * "SEND_HIGHLIGHTED_MESSAGE" maps to its constant and anything else maps to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): CommunityPointsAutomaticRewardType = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__    }
}
