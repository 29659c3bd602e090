/*
 * Maps raw unban-request status strings to enum constants, with UNKNOWN__ catching any
 * unrecognised input.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class UnbanRequestStatus(
  val rawValue: String,
) {
  ACKNOWLEDGED("ACKNOWLEDGED"),
  APPROVED("APPROVED"),
  CANCELED("CANCELED"),
  DENIED("DENIED"),
  NONE("NONE"),
  PENDING("PENDING"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * The six listed statuses leave out UNKNOWN__, which exists only as the lookup fallback.
     */
    val type: EnumType = EnumType(name = "UnbanRequestStatus", values = listOf("ACKNOWLEDGED", "APPROVED", "CANCELED", "DENIED", "NONE", "PENDING"))

    /**
     * A linear search over values() returns the first rawValue match, so "PENDING" gives PENDING
     * and "pending" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): UnbanRequestStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
