/*
 * Turns self-state strings into enum constants; UNKNOWN__ stays out of the schema value list and
 * only serves as a fallback.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class GuestStarSessionSelfState(val rawValue: String) {
  PHONE_VERIFICATION_MISSING("PHONE_VERIFICATION_MISSING"),
  READY_FOR_SLOT("READY_FOR_SLOT"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "GuestStarSessionSelfState",
      values = listOf(
        "PHONE_VERIFICATION_MISSING",
        "READY_FOR_SLOT"
      )
    )

    /**
     * The lookup is exact, so "ready_for_slot" misses READY_FOR_SLOT and returns UNKNOWN__ rather
     * than throwing.
     */
    fun safeValueOf(rawValue: String): GuestStarSessionSelfState = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
