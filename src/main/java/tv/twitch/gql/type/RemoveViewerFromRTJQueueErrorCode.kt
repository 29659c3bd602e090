/*
 * Mirrors the schema's error codes for removing a viewer from an RTJ queue, each constant paired
 * with the raw string it is matched against. Callers should parse server strings with safeValueOf
 * so unexpected codes map to a constant instead of failing.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

public enum class RemoveViewerFromRTJQueueErrorCode(
  public val rawValue: String,
) {
  INVALID_ARGUMENT("INVALID_ARGUMENT"),
  INVALID_CHANNEL_ID("INVALID_CHANNEL_ID"),
  INVALID_VIEWER_ID("INVALID_VIEWER_ID"),
  QUEUE_DOES_NOT_EXIST("QUEUE_DOES_NOT_EXIST"),
  UNAUTHORIZED("UNAUTHORIZED"),
  /**
   * A code the schema itself defines, unlike UNKNOWN__, which only safeValueOf produces.
   */
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  USER_NOT_IN_QUEUE("USER_NOT_IN_QUEUE"),
  /**
   * An unknown RemoveViewerFromRTJQueueErrorCode, returned by safeValueOf for
   * unrecognized raw values.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Holds the seven schema names; the client-only UNKNOWN__ is left out.
     */
    public val type: EnumType = EnumType(
      "RemoveViewerFromRTJQueueErrorCode",
      listOf(
        "INVALID_ARGUMENT",
        "INVALID_CHANNEL_ID",
        "INVALID_VIEWER_ID",
        "QUEUE_DOES_NOT_EXIST",
        "UNAUTHORIZED",
        "UNKNOWN_ERROR",
        "USER_NOT_IN_QUEUE",
      ),
    )

    /**
     * Scans values() for an exact raw match, so "QUEUE_DOES_NOT_EXIST" maps to its constant and
     * any unlisted string maps to UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): RemoveViewerFromRTJQueueErrorCode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
