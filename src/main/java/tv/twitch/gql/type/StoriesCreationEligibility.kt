package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Enum describing the eligibility levels for the ability to create and delete stories.
 */
enum class StoriesCreationEligibility(val rawValue: String) {
  /**
   * Anyone can create or delete stories.
   */
  BASIC("BASIC"),
  /**
   * Only subs, channel moderators, and the broadcaster can create or delete stories.
   */
  SUB_ONLY("SUB_ONLY"),
  /**
   * Only broadcasters and channel moderators can create and delete stories.
   */
  VIDEO("VIDEO"),
  /**
   * Returned by safeValueOf when the raw string is not BASIC, SUB_ONLY or VIDEO. It is kept out of
   * type.values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Describes only the three real eligibility levels, in declaration order; UNKNOWN__ is
     * excluded.
     */
    val type: EnumType = EnumType(
        name = "StoriesCreationEligibility",
        values = listOf(
          "BASIC",
          "SUB_ONLY",
          "VIDEO"
        )
    )

    /**
     * Safely returns the enum value matching the given raw string, or UNKNOWN__ if no match is found.
     *
     * @param rawValue The raw string corresponding to the enum constant
     *
     * @return The matching enum constant, or UNKNOWN__ if no match is found
     */
    fun safeValueOf(rawValue: String): StoriesCreationEligibility = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
