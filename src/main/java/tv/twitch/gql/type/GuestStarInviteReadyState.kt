/*
 * Maps invite-state strings to enum constants; the schema type lists every constant except the
 * client-side UNKNOWN__ fallback.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class GuestStarInviteReadyState(val rawValue: String) {
  ACCEPTED("ACCEPTED"),
  INVITED("INVITED"),
  READY("READY"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "GuestStarInviteReadyState",
      values = listOf(
        "ACCEPTED",
        "INVITED",
        "READY"
      )
    )

    /**
     * The match is case-sensitive and linear, so "ready" or any unlisted string yields UNKNOWN__
     * instead of throwing.
     */
    fun safeValueOf(rawValue: String): GuestStarInviteReadyState = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
