/*
 * Lists the error codes a community-goal contribution can report, with a schema descriptor and a
 * raw-string lookup that maps unlisted codes to UNKNOWN__.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class ContributeCommunityPointsCommunityGoalErrorCode(public val rawValue: String) {
  DUPLICATE_TRANSACTION("DUPLICATE_TRANSACTION"),
  FORBIDDEN("FORBIDDEN"),
  MAX_PER_STREAM("MAX_PER_STREAM"),
  NOT_CURRENTLY_REDEEMABLE("NOT_CURRENTLY_REDEEMABLE"),
  NOT_ENOUGH_POINTS("NOT_ENOUGH_POINTS"),
  NOT_FOUND("NOT_FOUND"),
  TRANSACTION_IN_PROGRESS("TRANSACTION_IN_PROGRESS"),
  /**
   * Distinct from UNKNOWN__: this constant appears in the descriptor's value list, while UNKNOWN__
   * does not.
   */
  UNKNOWN("UNKNOWN"),
  USER_BANNED("USER_BANNED"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("ContributeCommunityPointsCommunityGoalErrorCode", listOf(
        "DUPLICATE_TRANSACTION", "FORBIDDEN", "MAX_PER_STREAM", "NOT_CURRENTLY_REDEEMABLE",
        "NOT_ENOUGH_POINTS", "NOT_FOUND", "TRANSACTION_IN_PROGRESS", "UNKNOWN", "USER_BANNED"))

    /**
     * The string "UNKNOWN" resolves to UNKNOWN, not UNKNOWN__; only a string matching no rawValue
     * falls back.
     */
    fun safeValueOf(rawValue: String):
        ContributeCommunityPointsCommunityGoalErrorCode = values().firstOrNull { it.rawValue ==
        rawValue } ?: ContributeCommunityPointsCommunityGoalErrorCode.UNKNOWN__
  }
}
