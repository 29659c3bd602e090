package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * The known error codes for a [ValidateVerificationCodePayload].
 *
 * INCORRECT_CODE: The verification code provided was incorrect.
 * RATE_LIMITED: The user is being rate limited.
 * TOO_MANY_FAILED_ATTEMPTS: The user has made too many failed attempts.
 * UNKNOWN: The server was unable to determine a specific error code for this payload.
 */
enum class ValidateVerificationCodeErrorCode(val rawValue: String) {
  INCORRECT_CODE("INCORRECT_CODE"),

  RATE_LIMITED("RATE_LIMITED"),

  TOO_MANY_FAILED_ATTEMPTS("TOO_MANY_FAILED_ATTEMPTS"),

  /**
   * UNKNOWN is a value the server itself sends; it is different from UNKNOWN__ below.
   */
  UNKNOWN("UNKNOWN"),

  /**
   * UNKNOWN__ exists only on the client, for codes added after this build; it is left out of the
   * schema list.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("ValidateVerificationCodeErrorCode", listOf("INCORRECT_CODE",
        "RATE_LIMITED", "TOO_MANY_FAILED_ATTEMPTS", "UNKNOWN"))

    /**
     * A missing match returns UNKNOWN__, never UNKNOWN, so the two cases stay distinguishable.
     */
    fun safeValueOf(rawValue: String): ValidateVerificationCodeErrorCode = values().find {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
