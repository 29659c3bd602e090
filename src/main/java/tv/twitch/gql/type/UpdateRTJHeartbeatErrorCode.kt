/*
 * Enumerates the error codes a heartbeat update can return, such as a viewer missing from the
 * queue.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class UpdateRTJHeartbeatErrorCode(
  public val rawValue: String,
) {
  INVALID_ARGUMENT("INVALID_ARGUMENT"),
  INVALID_CHANNEL_ID("INVALID_CHANNEL_ID"),
  QUEUE_DOES_NOT_EXIST("QUEUE_DOES_NOT_EXIST"),
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  VIEWER_NOT_IN_QUEUE("VIEWER_NOT_IN_QUEUE"),
  /**
   * Catch-all for codes this client does not know, and absent from the descriptor's value list.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("UpdateRTJHeartbeatErrorCode", listOf("INVALID_ARGUMENT", "INVALID_CHANNEL_ID", "QUEUE_DOES_NOT_EXIST", "UNKNOWN_ERROR", "VIEWER_NOT_IN_QUEUE"))

    /**
     * Any string not matching a constant exactly, including empty input, maps to UNKNOWN__ instead
     * of throwing.
     */
    fun safeValueOf(rawValue: String): UpdateRTJHeartbeatErrorCode = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
