/*
 * Converts SpendSubscriptionCredit error code strings into enum constants, and falls back to
 * UNKNOWN__ for codes it does not recognise.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

public enum class SpendSubscriptionCreditErrorCode(
  public val rawValue: String,
) {
  TOO_MANY_RECENT_SPENDS("TOO_MANY_RECENT_SPENDS"),
  UNABLE_TO_SPEND("UNABLE_TO_SPEND"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * The schema list leaves out UNKNOWN__, which exists only as the client-side fallback.
     */
    public val type: EnumType =
        EnumType("SpendSubscriptionCreditErrorCode", listOf("TOO_MANY_RECENT_SPENDS",
        "UNABLE_TO_SPEND"))

    public fun safeValueOf(rawValue: String): SpendSubscriptionCreditErrorCode = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
