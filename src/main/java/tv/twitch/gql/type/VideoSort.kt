/*
 * Mirrors the VideoSort GraphQL enum and turns server strings into constants.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class VideoSort(val rawValue: String) {
  TIME("TIME"),
  TIME_ASC("TIME_ASC"),
  VIEWS("VIEWS"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("VideoSort", listOf("TIME", "TIME_ASC", "VIEWS"))

    /**
     * Matching is exact and case-sensitive, so "views" or any unlisted string yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): VideoSort {
      for (enum in values()) {
        if (enum.rawValue == rawValue) {
          return enum
        }
      }
      return UNKNOWN__
    }
  }
}
