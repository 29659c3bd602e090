/*
 * Maps account-disabling error codes from response strings to enum constants; UNKNOWN__ covers
 * codes outside the schema list.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class DisableUserAccountErrorCode(
  val rawValue: String,
) {
  INVALID_USER_ID("INVALID_USER_ID"),
  UNAUTHORIZED("UNAUTHORIZED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Only the two schema codes appear here; UNKNOWN__ is left out.
     */
    val type: EnumType =
        EnumType(name = "DisableUserAccountErrorCode", values = listOf("INVALID_USER_ID",
        "UNAUTHORIZED"))

    /**
     * Returns the constant whose rawValue equals the input, else UNKNOWN__; "UNAUTHORIZED" gives
     * UNAUTHORIZED, an unexpected string gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): DisableUserAccountErrorCode {
      for (v in values()) {
        if (v.rawValue == rawValue) {
          return v
        }
      }
      return UNKNOWN__
    }
  }
}
