package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Enum describing the eligibility levels for the ability to view stories.
 */
enum class StoriesViewEligibility(val rawValue: String) {
  /**
   * Anyone can view stories.
   */
  BASIC("BASIC"),
  /**
   * With BASIC as the only real level, any other raw string, including an empty one, resolves to
   * this constant.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Holds one value, BASIC; UNKNOWN__ is deliberately not part of it.
     */
    val type: EnumType = EnumType(
        name = "StoriesViewEligibility",
        values = listOf(
          "BASIC"
        )
    )

    /**
     * Safely returns the enum value matching the given raw string, or UNKNOWN__ if no match is found.
     *
     * @param rawValue The raw string corresponding to the enum constant
     *
     * @return The matching enum constant, or UNKNOWN__ if no match is found
     */
    fun safeValueOf(rawValue: String): StoriesViewEligibility = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
