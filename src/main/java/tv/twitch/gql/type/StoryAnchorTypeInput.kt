package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Input counterpart of StoryAnchorType, with the same single value and the same UNKNOWN__
 * fallback.
 */
enum class StoryAnchorTypeInput(val rawValue: String) {
  STORY("STORY"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Private, unlike the type on other enums here, so it cannot be read outside this companion.
     */
    private val type: EnumType = EnumType(
        name = "StoryAnchorTypeInput",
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
    fun safeValueOf(rawValue: String): StoryAnchorTypeInput = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
