/*
 * Maps two-factor registration error strings to RegisterTwoFactorErrorCode constants, falling back
 * to UNKNOWN__ for unmatched input.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class RegisterTwoFactorErrorCode(`val`: String) {
  EMAIL_NOT_VERIFIED("EMAIL_NOT_VERIFIED"),
  INVALID_PHONE_NUMBER("INVALID_PHONE_NUMBER"),
  MISSING_PHONE_NUMBER("MISSING_PHONE_NUMBER"),
  REAUTH_NEEDED("REAUTH_NEEDED"),
  REQUEST_THROTTLED("REQUEST_THROTTLED"),
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  UNKNOWN__("UNKNOWN__"),
  ;

  val rawValue: String

  init {
    rawValue = `val`
  }

  companion object {
    /**
     * Declares the six schema values and leaves out UNKNOWN__.
     */
    val type: EnumType = EnumType("RegisterTwoFactorErrorCode", listOf("EMAIL_NOT_VERIFIED",
        "INVALID_PHONE_NUMBER", "MISSING_PHONE_NUMBER", "REAUTH_NEEDED", "REQUEST_THROTTLED",
        "UNKNOWN_ERROR"))

    /**
     * Linear scan comparing rawValue exactly; for example "REQUEST_THROTTLED" returns
     * REQUEST_THROTTLED, while "request_throttled" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): RegisterTwoFactorErrorCode {
      for (enumValue in values()) {
        if (enumValue.rawValue == rawValue) return enumValue
      }
      return UNKNOWN__
    }
  }
}
