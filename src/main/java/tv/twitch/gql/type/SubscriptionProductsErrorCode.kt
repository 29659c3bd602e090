package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

public enum class SubscriptionProductsErrorCode(
  public val rawValue: String,
) {
  ERROR("ERROR"),
  MISSING("MISSING"),
  /**
   * This is a schema value, distinct from the UNKNOWN__ fallback that safeValueOf returns.
   */
  UNKNOWN("UNKNOWN"),
  /**
   * An enum value that is not present in the schema; returned by safeValueOf for unmatched raw values.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("SubscriptionProductsErrorCode", listOf("ERROR", "MISSING",
        "UNKNOWN"))

    /**
     * Only an exact match on rawValue selects a constant; anything else yields UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): SubscriptionProductsErrorCode = values().firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
