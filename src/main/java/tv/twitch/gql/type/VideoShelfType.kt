/*
 * Mirrors the VideoShelfType GraphQL enum in Kotlin, with UNKNOWN__ as a fallback for server
 * values this enum does not list.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class VideoShelfType(val rawValue: String) {
  ALL_VIDEOS("ALL_VIDEOS"),
  COLLECTION("COLLECTION"),
  GAME("GAME"),
  LATEST_BROADCASTS("LATEST_BROADCASTS"),
  LATEST_NON_BROADCASTS("LATEST_NON_BROADCASTS"),
  LONG_VIDEOS("LONG_VIDEOS"),
  SHORT_VIDEOS("SHORT_VIDEOS"),
  TOP_CLIPS("TOP_CLIPS"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is left out of this list, so only the eight real shelf kinds are registered.
     */
    val type: EnumType = EnumType("VideoShelfType",
      listOf("ALL_VIDEOS", "COLLECTION", "GAME", "LATEST_BROADCASTS", "LATEST_NON_BROADCASTS",
      "LONG_VIDEOS", "SHORT_VIDEOS", "TOP_CLIPS")
    )

    /**
     * Scans every constant for an exact raw-value match, so "GAME" returns GAME while an unlisted
     * string returns UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): VideoShelfType {
      for (enum in values()) {
        if (enum.rawValue == rawValue) {
          return enum
        }
      }
      return UNKNOWN__
    }
  }
}
