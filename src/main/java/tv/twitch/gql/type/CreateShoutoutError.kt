/*
 * Maps shoutout error strings to enum constants. Any string that matches no constant becomes
 * UNKNOWN__.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class CreateShoutoutError(public val rawValue: String) {
  ALREADY_SHOUTING_OUT("ALREADY_SHOUTING_OUT"),
  CANNOT_SHOUTOUT_BROADCASTER("CANNOT_SHOUTOUT_BROADCASTER"),
  CANNOT_SHOUTOUT_CHANNEL("CANNOT_SHOUTOUT_CHANNEL"),
  INVALID_BROADCASTER("INVALID_BROADCASTER"),
  INVALID_SOURCE_CHANNEL("INVALID_SOURCE_CHANNEL"),
  INVALID_TARGET_CHANNEL("INVALID_TARGET_CHANNEL"),
  MAX_SHOUTOUTS_REACHED("MAX_SHOUTOUTS_REACHED"),
  OFFLINE_BROADCASTER("OFFLINE_BROADCASTER"),
  PERMISSION_DENIED("PERMISSION_DENIED"),
  /**
   * Fallback constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists the raw value of every constant except UNKNOWN__, so the fallback is not part of the
     * declared type.
     */
    val type: EnumType = EnumType(
      name = "CreateShoutoutError",
      values = listOf(
        "ALREADY_SHOUTING_OUT",
        "CANNOT_SHOUTOUT_BROADCASTER",
        "CANNOT_SHOUTOUT_CHANNEL",
        "INVALID_BROADCASTER",
        "INVALID_SOURCE_CHANNEL",
        "INVALID_TARGET_CHANNEL",
        "MAX_SHOUTOUTS_REACHED",
        "OFFLINE_BROADCASTER",
        "PERMISSION_DENIED"
      )
    )

    /**
     * Scans the constants in order for an exact, case-sensitive rawValue match. For example,
     * "MAX_SHOUTOUTS_REACHED" yields MAX_SHOUTOUTS_REACHED, while "max_shoutouts_reached" or an
     * empty string yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): CreateShoutoutError = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
