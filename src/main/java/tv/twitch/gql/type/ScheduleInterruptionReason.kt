/*
 * Maps raw interruption-reason strings from the schema to enum constants, with UNKNOWN__ for any
 * unrecognized value.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class ScheduleInterruptionReason(
  val rawValue: String
) {
  OTHER("OTHER"),
  /**
   * Time period when the owner is on vacation.
   */
  VACATION("VACATION"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is not in the schema value list; safeValueOf returns it as the fallback.
     */
    val type: EnumType = EnumType("ScheduleInterruptionReason", listOf("OTHER", "VACATION"))

    fun safeValueOf(rawValue: String): ScheduleInterruptionReason {
      // A linear scan with exact matching: "HOLIDAY" matches no constant and yields UNKNOWN__.
      for (e in values()) {
        if (e.rawValue == rawValue) return e
      }
      return UNKNOWN__
    }
  }
}
