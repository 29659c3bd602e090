/*
 * Enum of clip list filters, decoded by exact string match, with UNKNOWN__ returned for unmatched
 * input.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

@Suppress("NAME_SHADOWING")
enum class ClipsFilter(
  val rawValue: String,
) {
  ALL_TIME("ALL_TIME"),
  LAST_DAY("LAST_DAY"),
  LAST_MONTH("LAST_MONTH"),
  LAST_WEEK("LAST_WEEK"),
  /**
   * TRENDING is the only value here that ClipsPeriod does not also have.
   */
  TRENDING("TRENDING"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      "ClipsFilter",
      listOf(
        "ALL_TIME",
        "LAST_DAY",
        "LAST_MONTH",
        "LAST_WEEK",
        "TRENDING"
      )
    )

    fun safeValueOf(rawValue: String): ClipsFilter {
      for (v in values()) {
        if (v.rawValue == rawValue) return v
      }
      return UNKNOWN__
    }
  }
}
