/*
 * Enum of the error codes for acknowledging a chat warning, with UNKNOWN__ for any server value it
 * does not list.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class AcknowledgeChatWarningErrorCode(val rawValue: String) {
  ACTIVE_BAN_PREVENTING_WARN_ACKNOWLEDGEMENT("ACTIVE_BAN_PREVENTING_WARN_ACKNOWLEDGEMENT"),

  CONFLICT_OPERATION("CONFLICT_OPERATION"),

  INVALID_ARGUMENT("INVALID_ARGUMENT"),

  TARGET_NOT_FOUND("TARGET_NOT_FOUND"),

  /**
   * Fallback constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The EnumType lists only the four real codes; UNKNOWN__ stays client-side.
     */
    val type: EnumType = EnumType(
      "AcknowledgeChatWarningErrorCode",
      listOf("ACTIVE_BAN_PREVENTING_WARN_ACKNOWLEDGEMENT", "CONFLICT_OPERATION", "INVALID_ARGUMENT", "TARGET_NOT_FOUND")
    )

    /**
     * Searches values() for a match, so an unlisted string such as "NEW_CODE" yields UNKNOWN__
     * instead of the exception valueOf would throw.
     */
    fun safeValueOf(rawValue: String): AcknowledgeChatWarningErrorCode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
