/*
 * Enum of clip time periods that shares its four values with ClipsFilter but has no TRENDING
 * entry.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

@Suppress("NAME_SHADOWING")
enum class ClipsPeriod(
  val rawValue: String,
) {
  ALL_TIME("ALL_TIME"),
  LAST_DAY("LAST_DAY"),
  LAST_MONTH("LAST_MONTH"),
  LAST_WEEK("LAST_WEEK"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      "ClipsPeriod",
      listOf(
        "ALL_TIME",
        "LAST_DAY",
        "LAST_MONTH",
        "LAST_WEEK"
      )
    )

    fun safeValueOf(rawValue: String): ClipsPeriod {
      for (v in values()) {
        if (v.rawValue == rawValue) return v
      }
      // For example, "TRENDING" matches no rawValue here and so yields UNKNOWN__.
      return UNKNOWN__
    }
  }
}
