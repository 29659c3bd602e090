/*
 * Mirrors the schema's error codes for removing a user from a guest slot as Kotlin constants, each
 * carrying its raw string. Parsing goes through safeValueOf, which never throws.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

public enum class RemoveUserFromGuestStarSlotErrorCode(
  public val rawValue: String,
) {
  INVALID_SESSION_ID("INVALID_SESSION_ID"),
  UNAUTHORIZED("UNAUTHORIZED"),
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  USER_NOT_FOUND("USER_NOT_FOUND"),
  USER_NOT_INVITED("USER_NOT_INVITED"),
  /**
   * An unknown RemoveUserFromGuestStarSlotErrorCode, returned by safeValueOf for
   * unrecognized raw values.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Registers only the five schema names; UNKNOWN__ is client-side only.
     */
    public val type: EnumType = EnumType(
      "RemoveUserFromGuestStarSlotErrorCode",
      listOf(
        "INVALID_SESSION_ID",
        "UNAUTHORIZED",
        "UNKNOWN_ERROR",
        "USER_NOT_FOUND",
        "USER_NOT_INVITED",
      ),
    )

    /**
     * Compares raw strings exactly: "USER_NOT_FOUND" gives USER_NOT_FOUND, while "user_not_found"
     * matches nothing and gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): RemoveUserFromGuestStarSlotErrorCode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
