package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 *
 * **CHANNEL_NOT_FOUND**:                    Channel was not found.
 *
 * **FORBIDDEN**:                            Logged in user does not have permission to do this.
 *
 * **TARGET_NOT_FOUND**:                     Target was not found.
 *
 * **TARGET_NOT_MOD**:                       The target user exists, but is not a moderator in this channel.
 */
enum class UnmodUserErrorCode(
  val rawValue: String,
) {
  CHANNEL_NOT_FOUND("CHANNEL_NOT_FOUND"),
  FORBIDDEN("FORBIDDEN"),
  TARGET_NOT_FOUND("TARGET_NOT_FOUND"),
  TARGET_NOT_MOD("TARGET_NOT_MOD"),
  /**
   * Fallback for codes this client does not know, so newer server values still parse.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * UNKNOWN__ is left out of this list because it is a local fallback, not a schema value.
     */
    val type: EnumType = EnumType("UnmodUserErrorCode", listOf("CHANNEL_NOT_FOUND", "FORBIDDEN",
        "TARGET_NOT_FOUND", "TARGET_NOT_MOD"))

    /**
     * Matching is exact and case-sensitive; any string not listed, including an empty one, maps to
     * UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): UnmodUserErrorCode {
      for (`value` in values()) {
          if (`value`.rawValue == rawValue) return `value`
      }
      return UNKNOWN__
    }
  }
}
