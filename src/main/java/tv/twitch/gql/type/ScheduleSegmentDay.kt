/*
 * Maps weekday strings from the schema to enum constants, falling back to UNKNOWN__ for unmatched
 * text.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class ScheduleSegmentDay(
  val rawValue: String
) {
  /**
   * Constants are listed alphabetically, not in week order, so ordinal does not give day order;
   * FRIDAY has ordinal 0.
   */
  FRIDAY("FRIDAY"),
  MONDAY("MONDAY"),
  SATURDAY("SATURDAY"),
  SUNDAY("SUNDAY"),
  THURSDAY("THURSDAY"),
  TUESDAY("TUESDAY"),
  WEDNESDAY("WEDNESDAY"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType =
        EnumType("ScheduleSegmentDay", listOf("FRIDAY", "MONDAY", "SATURDAY", "SUNDAY",
        "THURSDAY", "TUESDAY", "WEDNESDAY"))

    fun safeValueOf(rawValue: String): ScheduleSegmentDay {
      // The match is exact and case-sensitive, so "monday" returns UNKNOWN__.
      for (e in values()) {
        if (e.rawValue == rawValue) return e
      }
      return UNKNOWN__
    }
  }
}
