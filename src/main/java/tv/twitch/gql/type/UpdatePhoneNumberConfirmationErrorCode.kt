/*
 * Maps the raw error-code strings a phone number confirmation update can report to enum entries,
 * with UNKNOWN__ returned for any string not listed.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class UpdatePhoneNumberConfirmationErrorCode(val rawValue: String) {
  INVALID_OTP("INVALID_OTP"),
  INVALID_PHONE_NUMBER("INVALID_PHONE_NUMBER"),
  LIMIT_REACHED("LIMIT_REACHED"),
  MISSING_OTP("MISSING_OTP"),
  PHONE_LINKED_TO_SUSPENDED_ACCOUNT("PHONE_LINKED_TO_SUSPENDED_ACCOUNT"),
  PHONE_NUMBER_DISABLED_FOR_REUSE("PHONE_NUMBER_DISABLED_FOR_REUSE"),
  REAUTH_NEEDED("REAUTH_NEEDED"),
  REQUEST_THROTTLED("REQUEST_THROTTLED"),
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists nine schema values; UNKNOWN_ERROR is one of them, while the UNKNOWN__ entry is left
     * out of this list.
     */
    val type: EnumType = EnumType(
      name = "UpdatePhoneNumberConfirmationErrorCode",
      values = listOf("INVALID_OTP", "INVALID_PHONE_NUMBER", "LIMIT_REACHED", "MISSING_OTP",
          "PHONE_LINKED_TO_SUSPENDED_ACCOUNT", "PHONE_NUMBER_DISABLED_FOR_REUSE", "REAUTH_NEEDED",
          "REQUEST_THROTTLED", "UNKNOWN_ERROR")
    )

    /**
     * Compares rawValue exactly and case-sensitively, so "invalid_otp" yields UNKNOWN__ rather
     * than INVALID_OTP.
     */
    fun safeValueOf(rawValue: String): UpdatePhoneNumberConfirmationErrorCode =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
