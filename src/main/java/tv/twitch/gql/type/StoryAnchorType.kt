package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Describes the object that a reaction pertains to.
 */
enum class StoryAnchorType(val rawValue: String) {
  /**
   * The only anchor kind named here. Raw strings compare by exact, case-sensitive equality.
   */
  STORY("STORY"),
  /**
   * Returned by safeValueOf for any raw string other than "STORY", so it never throws.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        name = "StoryAnchorType",
        values = listOf(
          "STORY"
        )
    )

    /**
     * Safely returns the enum value matching the given raw string, or UNKNOWN__ if no match is found.
     *
     * @param rawValue The raw string corresponding to the enum constant
     *
     * @return The matching enum constant, or UNKNOWN__ if no match is found
     */
    fun safeValueOf(rawValue: String): StoryAnchorType = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
