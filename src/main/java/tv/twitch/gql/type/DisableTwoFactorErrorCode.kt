/*
 * Maps two-factor disabling error codes from response strings to enum constants; UNKNOWN__ covers
 * codes outside the schema list.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class DisableTwoFactorErrorCode(
  val rawValue: String,
) {
  REAUTH_NEEDED("REAUTH_NEEDED"),
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Only the two schema codes appear here; UNKNOWN__ is left out.
     */
    val type: EnumType =
        EnumType(name = "DisableTwoFactorErrorCode", values = listOf("REAUTH_NEEDED",
        "UNKNOWN_ERROR"))

    /**
     * Returns the constant whose rawValue equals the input, else UNKNOWN__; "REAUTH_NEEDED" gives
     * REAUTH_NEEDED, an unexpected string gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): DisableTwoFactorErrorCode {
      for (v in values()) {
        if (v.rawValue == rawValue) {
          return v
        }
      }
      return UNKNOWN__
    }
  }
}
