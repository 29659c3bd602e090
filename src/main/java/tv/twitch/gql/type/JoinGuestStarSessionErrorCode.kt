/*
 * Maps JoinGuestStarSession response code strings to enum constants, and falls back to UNKNOWN__
 * for any string it does not list.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * The list of response codes for the JoinGuestStarSession mutation
 */
enum class JoinGuestStarSessionErrorCode(val rawValue: String) {
  INTERNAL_ERROR("INTERNAL_ERROR"),
  INVALID_NONCE("INVALID_NONCE"),
  INVALID_SESSION_ID("INVALID_SESSION_ID"),
  SESSION_FULL("SESSION_FULL"),
  SESSION_NOT_FOUND("SESSION_NOT_FOUND"),
  UNAUTHORIZED("UNAUTHORIZED"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The schema list names six values; UNKNOWN__ exists only in the enum, as the fallback.
     */
    val type: EnumType = EnumType("JoinGuestStarSessionErrorCode", listOf("INTERNAL_ERROR", "INVALID_NONCE",
        "INVALID_SESSION_ID", "SESSION_FULL", "SESSION_NOT_FOUND", "UNAUTHORIZED"))

    /**
     * Scans values() for an exact, case-sensitive match, so "session_full" yields UNKNOWN__, not
     * SESSION_FULL.
     */
    fun safeValueOf(rawValue: String): JoinGuestStarSessionErrorCode = values().firstOrNull { it.rawValue == rawValue}
        ?: UNKNOWN__
  }
}
