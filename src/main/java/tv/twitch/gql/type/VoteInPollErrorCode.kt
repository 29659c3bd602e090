/*
 * Mirrors the GraphQL enum VoteInPollErrorCode as a Kotlin enum, and each constant keeps its exact
 * schema string in rawValue. The companion's EnumType lists those schema names for Apollo, and
 * safeValueOf turns a server string back into a constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

public enum class VoteInPollErrorCode(
  public val rawValue: String,
) {
  INSUFFICIENT_BITS_BALANCE("INSUFFICIENT_BITS_BALANCE"),
  INSUFFICIENT_COMMUNITY_POINTS_BALANCE("INSUFFICIENT_COMMUNITY_POINTS_BALANCE"),
  INVALID_BITS_AMOUNT("INVALID_BITS_AMOUNT"),
  INVALID_CHANNEL_ID("INVALID_CHANNEL_ID"),
  INVALID_CHOICE_ID("INVALID_CHOICE_ID"),
  INVALID_CHOICE_INDEX("INVALID_CHOICE_INDEX"),
  INVALID_COMMUNITY_POINTS_AMOUNT("INVALID_COMMUNITY_POINTS_AMOUNT"),
  MULTI_CHOICE_VOTE_FORBIDDEN("MULTI_CHOICE_VOTE_FORBIDDEN"),
  POLL_NOT_ACTIVE("POLL_NOT_ACTIVE"),
  POLL_NOT_FOUND("POLL_NOT_FOUND"),
  RATE_LIMITED("RATE_LIMITED"),
  SELF_BITS_VOTE_NOT_ALLOWED("SELF_BITS_VOTE_NOT_ALLOWED"),
  TOKENS_REQUIRED("TOKENS_REQUIRED"),
  /**
   * UNKNOWN is a real schema value, distinct from the UNKNOWN__ fallback that safeValueOf returns.
   */
  UNKNOWN("UNKNOWN"),
  USER_FORBIDDEN("USER_FORBIDDEN"),
  VOTE_ID_CONFLICT("VOTE_ID_CONFLICT"),
  /**
   * An enum value that is not publicly exposed.
   */
  UNKNOWN__("UNKNOWN__"),

  ;

  public companion object {
    /**
     * UNKNOWN__ is left out of this list, so the fallback exists only on the client.
     */
    public val type: EnumType = EnumType("VoteInPollErrorCode", listOf("INSUFFICIENT_BITS_BALANCE",
        "INSUFFICIENT_COMMUNITY_POINTS_BALANCE", "INVALID_BITS_AMOUNT", "INVALID_CHANNEL_ID",
        "INVALID_CHOICE_ID", "INVALID_CHOICE_INDEX", "INVALID_COMMUNITY_POINTS_AMOUNT",
        "MULTI_CHOICE_VOTE_FORBIDDEN", "POLL_NOT_ACTIVE", "POLL_NOT_FOUND", "RATE_LIMITED",
        "SELF_BITS_VOTE_NOT_ALLOWED", "TOKENS_REQUIRED", "UNKNOWN", "USER_FORBIDDEN",
        "VOTE_ID_CONFLICT"))

    /**
     * Does a linear, case-sensitive search: "POLL_NOT_FOUND" gives POLL_NOT_FOUND, while
     * "poll_not_found" or an unlisted value gives UNKNOWN__ rather than throwing.
     */
    public fun safeValueOf(rawValue: String): VoteInPollErrorCode = values().firstOrNull {
      it.rawValue == rawValue } ?: UNKNOWN__
  }
}
