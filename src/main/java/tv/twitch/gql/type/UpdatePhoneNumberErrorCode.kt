/*
 * Maps the error codes a phone number update can report to Kotlin constants, and exposes their
 * schema enum descriptor.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class UpdatePhoneNumberErrorCode(
  public val rawValue: String,
) {
  INVALID_PHONE_NUMBER("INVALID_PHONE_NUMBER"),
  LIMIT_REACHED("LIMIT_REACHED"),
  PHONE_LINKED_TO_SUSPENDED_ACCOUNT("PHONE_LINKED_TO_SUSPENDED_ACCOUNT"),
  PHONE_NUMBER_DISABLED_FOR_REUSE("PHONE_NUMBER_DISABLED_FOR_REUSE"),
  REAUTH_NEEDED("REAUTH_NEEDED"),
  REQUEST_THROTTLED("REQUEST_THROTTLED"),
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  /**
   * Fallback for unrecognized raw values, so it is left out of the descriptor's value list below.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("UpdatePhoneNumberErrorCode", listOf("INVALID_PHONE_NUMBER", "LIMIT_REACHED", "PHONE_LINKED_TO_SUSPENDED_ACCOUNT", "PHONE_NUMBER_DISABLED_FOR_REUSE", "REAUTH_NEEDED", "REQUEST_THROTTLED", "UNKNOWN_ERROR"))

    /**
     * Linear scan by exact, case-sensitive match, so "limit_reached" yields UNKNOWN__ rather than
     * an exception.
     */
    fun safeValueOf(rawValue: String): UpdatePhoneNumberErrorCode = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
