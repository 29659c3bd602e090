/*
 * Maps the raw error strings from a create-video-bookmark response to enum constants. The
 * companion object exposes the schema's value list to Apollo and parses raw strings, turning any
 * unlisted string into UNKNOWN__ instead of failing.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Error codes from a createVideoBookmark request.
 */
enum class CreateVideoBookmarkErrorCode(val rawValue: String) {
  ARCHIVES_DISABLED("ARCHIVES_DISABLED"),
  BROADCASTER_NOT_LIVE("BROADCASTER_NOT_LIVE"),
  BROADCAST_FORMAT_INVALID_PREMIERE("BROADCAST_FORMAT_INVALID_PREMIERE"),
  BROADCAST_FORMAT_INVALID_RERUN("BROADCAST_FORMAT_INVALID_RERUN"),
  INTERNAL_SERVER_ERROR("INTERNAL_SERVER_ERROR"),
  MAX_DESCRIPTION_LENGTH_EXCEEDED("MAX_DESCRIPTION_LENGTH_EXCEEDED"),
  USER_UNAUTHORIZED("USER_UNAUTHORIZED"),
  VOD_NOT_READY("VOD_NOT_READY"),
  /**
   * Returned by safeValueOf for raw values that this app does not know.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * This list holds the eight schema values in declaration order and leaves out UNKNOWN__, which
     * exists only as the client-side fallback.
     */
    val type: EnumType = EnumType(
      name = "CreateVideoBookmarkErrorCode",
      values = listOf(
        "ARCHIVES_DISABLED",
        "BROADCASTER_NOT_LIVE",
        "BROADCAST_FORMAT_INVALID_PREMIERE",
        "BROADCAST_FORMAT_INVALID_RERUN",
        "INTERNAL_SERVER_ERROR",
        "MAX_DESCRIPTION_LENGTH_EXCEEDED",
        "USER_UNAUTHORIZED",
        "VOD_NOT_READY"
      ))

    /**
     * Scans every constant, including UNKNOWN__, for a matching rawValue. For example,
     * "VOD_NOT_READY" returns VOD_NOT_READY, while an unlisted string returns UNKNOWN__ instead of
     * throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): CreateVideoBookmarkErrorCode = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
