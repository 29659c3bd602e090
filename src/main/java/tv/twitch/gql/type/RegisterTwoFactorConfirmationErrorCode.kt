/*
 * Turns two-factor confirmation error strings into RegisterTwoFactorConfirmationErrorCode
 * constants through safeValueOf, returning UNKNOWN__ when no declared raw value matches.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class RegisterTwoFactorConfirmationErrorCode(`val`: String) {
  EMAIL_NOT_VERIFIED("EMAIL_NOT_VERIFIED"),
  INVALID_OTP("INVALID_OTP"),
  LIMIT_REACHED("LIMIT_REACHED"),
  MISSING_OTP("MISSING_OTP"),
  REAUTH_NEEDED("REAUTH_NEEDED"),
  REGISTRATION_NOT_STARTED("REGISTRATION_NOT_STARTED"),
  TWOFACTOR_ALREADY_ENABLED("TWOFACTOR_ALREADY_ENABLED"),
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  UNKNOWN__("UNKNOWN__"),
  ;

  val rawValue: String

  init {
    rawValue = `val`
  }

  companion object {
    /**
     * Declares the eight schema values and leaves out UNKNOWN__.
     */
    val type: EnumType = EnumType("RegisterTwoFactorConfirmationErrorCode", listOf("EMAIL_NOT_VERIFIED",
        "INVALID_OTP", "LIMIT_REACHED", "MISSING_OTP", "REAUTH_NEEDED", "REGISTRATION_NOT_STARTED",
        "TWOFACTOR_ALREADY_ENABLED", "UNKNOWN_ERROR"))

    /**
     * Exact, case-sensitive match on rawValue; for example "INVALID_OTP" gives INVALID_OTP, while
     * "invalid_otp" or any undeclared code gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): RegisterTwoFactorConfirmationErrorCode {
      for (enumValue in values()) {
        if (enumValue.rawValue == rawValue) return enumValue
      }
      return UNKNOWN__
    }
  }
}
