/*
 * Mirrors the GraphQL MilestoneShareStatusType enum; the EnumType list holds the four schema
 * values but not UNKNOWN__.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class MilestoneShareStatusType(val rawValue: String) {
  CAN_SHARE("CAN_SHARE"),
  DO_NOT_SHARE("DO_NOT_SHARE"),
  SHARED("SHARED"),
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "MilestoneShareStatusType",
      values = listOf(
        "CAN_SHARE",
        "DO_NOT_SHARE",
        "SHARED",
        "UNKNOWN"
      )
    )

    /**
     * Scans the constants in order and returns the exact match, so "SHARED" gives SHARED, while an
     * unmatched string gives UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): MilestoneShareStatusType {
      for (`value` in values()) {
        if (`value`.rawValue == rawValue) return `value`
      }
      return UNKNOWN__
    }
  }
}
