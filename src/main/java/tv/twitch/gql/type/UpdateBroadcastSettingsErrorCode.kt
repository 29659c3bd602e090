package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 *
 * **AUTH_FAILURE**:                       User authentication failed.
 *
 * **GAME_NAME_TOO_LONG**:                 The specified Category name is too long.
 *
 * **LANGUAGE_NOT_VALID**:                 The specified language is not valid.
 *
 * **REQUESTS_THROTTLED**:                 The client is making too many requests.
 *
 * **STATUS_TOO_LONG**:                    The specified status is too long.
 *
 * **STATUS_USES_BANNED_WORDS**:           The specified status has banned words in it.
 *
 * **UNKNOWN_ERROR**:                      An unknown error occurred.
 */
enum class UpdateBroadcastSettingsErrorCode(
  val rawValue: String,
) {
  AUTH_FAILURE("AUTH_FAILURE"),
  GAME_NAME_TOO_LONG("GAME_NAME_TOO_LONG"),
  LANGUAGE_NOT_VALID("LANGUAGE_NOT_VALID"),
  REQUESTS_THROTTLED("REQUESTS_THROTTLED"),
  STATUS_TOO_LONG("STATUS_TOO_LONG"),
  STATUS_USES_BANNED_WORDS("STATUS_USES_BANNED_WORDS"),
  /**
   * Sent by the server, so it is listed in type below, unlike UNKNOWN__.
   */
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  /**
   * Client-side fallback only, which is why it is left out of the list in type.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("UpdateBroadcastSettingsErrorCode", listOf("AUTH_FAILURE",
        "GAME_NAME_TOO_LONG", "LANGUAGE_NOT_VALID", "REQUESTS_THROTTLED", "STATUS_TOO_LONG",
        "STATUS_USES_BANNED_WORDS", "UNKNOWN_ERROR"))

    /**
     * Exact, case-sensitive match on rawValue; an unlisted or empty string returns UNKNOWN__,
     * which differs from the server's own UNKNOWN_ERROR.
     */
    fun safeValueOf(rawValue: String): UpdateBroadcastSettingsErrorCode {
      for (`value` in values()) {
          if (`value`.rawValue == rawValue) return `value`
      }
      return UNKNOWN__
    }
  }
}
