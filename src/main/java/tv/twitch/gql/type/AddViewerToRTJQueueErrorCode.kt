/*
 * Maps raw queue-error code strings to enum constants that each carry their raw string, with
 * UNKNOWN__ absorbing any value that matches no other constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class AddViewerToRTJQueueErrorCode(
  val rawValue: String
) {
  HOST_CANT_BE_ADDED("HOST_CANT_BE_ADDED"),
  INVALID_ARGUMENT("INVALID_ARGUMENT"),
  INVALID_CHANNEL_ID("INVALID_CHANNEL_ID"),
  INVALID_VIEWER_ID("INVALID_VIEWER_ID"),
  PHONE_NUMBER_NOT_VERIFIED("PHONE_NUMBER_NOT_VERIFIED"),
  QUEUE_DOES_NOT_EXIST("QUEUE_DOES_NOT_EXIST"),
  QUEUE_LIMIT_REACHED("QUEUE_LIMIT_REACHED"),
  UNAUTHORIZED("UNAUTHORIZED"),
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  USER_ALREADY_IN_QUEUE("USER_ALREADY_IN_QUEUE"),
  USER_NOT_FOLLOWING("USER_NOT_FOLLOWING"),
  USER_NOT_SUBSCRIBED("USER_NOT_SUBSCRIBED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists the twelve raw values for the schema EnumType; UNKNOWN__ is left out because it is
     * only the fallback that safeValueOf returns.
     */
    val type: EnumType = EnumType("AddViewerToRTJQueueErrorCode", listOf("HOST_CANT_BE_ADDED", "INVALID_ARGUMENT", "INVALID_CHANNEL_ID", "INVALID_VIEWER_ID", "PHONE_NUMBER_NOT_VERIFIED", "QUEUE_DOES_NOT_EXIST", "QUEUE_LIMIT_REACHED", "UNAUTHORIZED", "UNKNOWN_ERROR", "USER_ALREADY_IN_QUEUE", "USER_NOT_FOLLOWING", "USER_NOT_SUBSCRIBED"))

    /**
     * Does a linear search by exact, case-sensitive rawValue. For example, "QUEUE_LIMIT_REACHED"
     * yields QUEUE_LIMIT_REACHED, while "queue_limit_reached" yields UNKNOWN__ instead of throwing
     * as valueOf would.
     */
    fun safeValueOf(rawValue: String): AddViewerToRTJQueueErrorCode = AddViewerToRTJQueueErrorCode.values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
