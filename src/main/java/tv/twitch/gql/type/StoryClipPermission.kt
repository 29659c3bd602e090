package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Enum describing the permission level of a Twitch clip's reuse.
 */
enum class StoryClipPermission(val rawValue: String) {
  /**
   * Anyone can reuse the Twitch clip.
   */
  ANYONE("ANYONE"),
  /**
   * Only followers of the clip's broadcaster can reuse the Twitch clip.
   */
  FOLLOWING("FOLLOWING"),
  /**
   * No one, except the broadcaster, can reuse the Twitch clip.
   */
  NO_ONE("NO_ONE"),
  /**
   * Marks a permission string that matches none of ANYONE, FOLLOWING or NO_ONE. It is not part of
   * type.values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only the three real permissions; UNKNOWN__ is omitted.
     */
    val type: EnumType = EnumType(
        name = "StoryClipPermission",
        values = listOf(
          "ANYONE",
          "FOLLOWING",
          "NO_ONE"
        )
    )

    /**
     * Safely returns the enum value matching the given raw string, or UNKNOWN__ if no match is found.
     *
     * @param rawValue The raw string corresponding to the enum constant
     *
     * @return The matching enum constant, or UNKNOWN__ if no match is found
     */
    fun safeValueOf(rawValue: String): StoryClipPermission = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
