/*
 * Maps error code strings for unlocking an emote to enum constants; safeValueOf turns any
 * unrecognized string into UNKNOWN__ rather than failing.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class CommunityPointsUnlockEmoteErrorCode(
  val rawValue: String,
) {
  EMOTE_ALREADY_ENTITLED("EMOTE_ALREADY_ENTITLED"),
  INSUFFICIENT_POINTS("INSUFFICIENT_POINTS"),
  INVALID_EMOTE("INVALID_EMOTE"),
  NO_EMOTES_AVAILABLE("NO_EMOTES_AVAILABLE"),
  REWARD_COST_MISMATCH("REWARD_COST_MISMATCH"),
  REWARD_DISABLED("REWARD_DISABLED"),
  REWARD_FORBIDDEN("REWARD_FORBIDDEN"),
  TRANSACTION_ALREADY_COMMITTED("TRANSACTION_ALREADY_COMMITTED"),
  TRANSACTION_IN_PROGRESS("TRANSACTION_IN_PROGRESS"),
  /**
   * UNKNOWN is a value listed in the schema type below, unlike UNKNOWN__, which is only the local
   * fallback.
   */
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * The schema value list has every constant except UNKNOWN__.
     */
    val type: EnumType = EnumType("CommunityPointsUnlockEmoteErrorCode", listOf("EMOTE_ALREADY_ENTITLED",
        "INSUFFICIENT_POINTS", "INVALID_EMOTE", "NO_EMOTES_AVAILABLE", "REWARD_COST_MISMATCH",
        "REWARD_DISABLED", "REWARD_FORBIDDEN", "TRANSACTION_ALREADY_COMMITTED", "TRANSACTION_IN_PROGRESS",
        "UNKNOWN"))

    /**
     * Linear match on rawValue; "UNKNOWN" yields UNKNOWN, while an unlisted code such as "EXPIRED"
     * yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): CommunityPointsUnlockEmoteErrorCode =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
