/*
 * Maps slot-status strings to five schema constants plus UNKNOWN__, which the schema type omits
 * because it only stands in for strings that match none of the five.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class GuestStarSlotStatus(val rawValue: String) {
  SLOT_BACKSTAGE("SLOT_BACKSTAGE"),
  SLOT_ENDED("SLOT_ENDED"),
  SLOT_LIVE("SLOT_LIVE"),
  SLOT_NONE("SLOT_NONE"),
  SLOT_PENDING("SLOT_PENDING"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "GuestStarSlotStatus",
      values = listOf(
        "SLOT_BACKSTAGE",
        "SLOT_ENDED",
        "SLOT_LIVE",
        "SLOT_NONE",
        "SLOT_PENDING"
      )
    )

    /**
     * Scans constants in declaration order comparing rawValue exactly; "SLOT_PAUSED" or any other
     * unmatched string returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): GuestStarSlotStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
