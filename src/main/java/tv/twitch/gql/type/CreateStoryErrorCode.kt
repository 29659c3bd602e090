/*
 * Maps story error code strings to enum constants, falling back to UNKNOWN__ for strings that
 * match none of them.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class CreateStoryErrorCode(public val rawValue: String) {
  APP_OUTDATED("APP_OUTDATED"),
  BANNED_STATUS_ERROR("BANNED_STATUS_ERROR"),
  FAILED_AUTO_MOD_ERROR("FAILED_AUTO_MOD_ERROR"),
  INVALID_INPUT("INVALID_INPUT"),
  MISSING_INPUT("MISSING_INPUT"),
  TEXT_TOO_LONG("TEXT_TOO_LONG"),
  /**
   * This is a declared value in its own right, listed in the type below, and is kept apart from
   * the UNKNOWN__ fallback.
   */
  UNKNOWN("UNKNOWN"),
  /**
   * Fallback constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "CreateStoryErrorCode",
      values = listOf(
        "APP_OUTDATED",
        "BANNED_STATUS_ERROR",
        "FAILED_AUTO_MOD_ERROR",
        "INVALID_INPUT",
        "MISSING_INPUT",
        "TEXT_TOO_LONG",
        "UNKNOWN"
      )
    )

    /**
     * Compares rawValue exactly, so "UNKNOWN" returns UNKNOWN, while "Unknown" or "" return
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): CreateStoryErrorCode = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
