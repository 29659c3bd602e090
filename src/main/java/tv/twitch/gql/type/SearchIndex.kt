/*
 * Models the SearchIndex GraphQL enum and turns raw strings into entries, falling back to
 * UNKNOWN__ when no entry matches.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class SearchIndex(val rawValue: String) {
  CHANNEL("CHANNEL"),
  CHANNEL_WITH_TAG("CHANNEL_WITH_TAG"),
  GAME("GAME"),
  LIVE("LIVE"),
  USER("USER"),
  VOD("VOD"),
  /**
   * Fallback value returned by [safeValueOf] when the raw value matches no other entry.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Declares six raw values and leaves out UNKNOWN__, which only safeValueOf hands back.
     */
    val type: EnumType = EnumType(
      "SearchIndex",
      listOf(
      "CHANNEL",
      "CHANNEL_WITH_TAG",
      "GAME",
      "LIVE",
      "USER",
      "VOD"
      )
    )
    /**
     * The match is exact and case-sensitive, so "live" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SearchIndex {
      for (__candidate in SearchIndex.values()) {
        if (__candidate.rawValue == rawValue) {
          return __candidate
        }
      }
      return UNKNOWN__
    }
  }
}
