/*
 * Mirrors the GraphQL MilestoneCategoryType enum, keeping each schema string in rawValue.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class MilestoneCategoryType(val rawValue: String) {
  UNKNOWN("UNKNOWN"),
  WATCH_STREAK("WATCH_STREAK"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "MilestoneCategoryType",
      values = listOf(
        "UNKNOWN",
        "WATCH_STREAK"
      )
    )

    /**
     * Returns the constant whose rawValue matches exactly, so "WATCH_STREAK" gives WATCH_STREAK
     * and anything unlisted gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): MilestoneCategoryType {
      for (`value` in values()) {
        if (`value`.rawValue == rawValue) return `value`
      }
      return UNKNOWN__
    }
  }
}
