/*
 * Turns raw error-code strings from the reactions-by-content-type operation into enum constants
 * and never throws on unlisted codes.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * An enumeration.
 */
public enum class AvailableReactionsByContentTypeErrorCode (
  public val rawValue: String
) {
  /**
   * The input parameters given were malformed
   */
  INVALID_INPUT("INVALID_INPUT"),

  /**
   * Something went wrong
   */
  UNKNOWN_ERROR("UNKNOWN_ERROR"),

  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * UNKNOWN__ is absent from this list, because it exists here only as the local fallback for
     * unmatched strings.
     */
    public val type: EnumType = EnumType(
      "AvailableReactionsByContentTypeErrorCode", listOf(
        "INVALID_INPUT",
        "UNKNOWN_ERROR"
      )
    )

    /**
     * Exact match on rawValue: "INVALID_INPUT" gives INVALID_INPUT, and "invalid_input" gives
     * UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): AvailableReactionsByContentTypeErrorCode = values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
