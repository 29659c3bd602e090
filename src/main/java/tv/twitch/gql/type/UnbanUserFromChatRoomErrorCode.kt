/*
 * Maps raw chat-room unban error strings to enum constants. Unmatched strings become UNKNOWN__
 * instead of throwing as valueOf would.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class UnbanUserFromChatRoomErrorCode(
  val rawValue: String,
) {
  CONFLICT_OPERATION("CONFLICT_OPERATION"),
  FORBIDDEN("FORBIDDEN"),
  RATE_EXCEEDED("RATE_EXCEEDED"),
  TARGET_NOT_BANNED("TARGET_NOT_BANNED"),
  TARGET_NOT_FOUND("TARGET_NOT_FOUND"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Only the five declared error codes are listed, and UNKNOWN__ is not among them.
     */
    val type: EnumType = EnumType(
      name = "UnbanUserFromChatRoomErrorCode",
      values = listOf("CONFLICT_OPERATION", "FORBIDDEN", "RATE_EXCEEDED", "TARGET_NOT_BANNED", "TARGET_NOT_FOUND"),
    )

    /**
     * The rawValue comparison is exact, so "RATE_EXCEEDED" maps to RATE_EXCEEDED and
     * "rate_exceeded" maps to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): UnbanUserFromChatRoomErrorCode =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
