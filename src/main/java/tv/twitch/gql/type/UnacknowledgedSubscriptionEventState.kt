/*
 * Maps the GraphQL UnacknowledgedSubscriptionEventState enum to Kotlin, decoding any unrecognised
 * raw value as UNKNOWN__.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class UnacknowledgedSubscriptionEventState(val rawValue: String) {
  ACTIVE("ACTIVE"),
  CANCELLED("CANCELLED"),
  ON_HOLD("ON_HOLD"),
  WILL_NOT_RENEW("WILL_NOT_RENEW"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists the four schema values only; UNKNOWN__ exists on the Kotlin side alone.
     */
    val type: EnumType = EnumType(
      "UnacknowledgedSubscriptionEventState", 
      listOf("ACTIVE", "CANCELLED", "ON_HOLD", "WILL_NOT_RENEW")
    )

    /**
     * Linear exact match, so "ACTIVE" returns ACTIVE while "PAUSED" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): UnacknowledgedSubscriptionEventState {
      for (state in UnacknowledgedSubscriptionEventState.values()) {
        if (state.rawValue == rawValue) return state
      }
      return UNKNOWN__
    }
  }
}
