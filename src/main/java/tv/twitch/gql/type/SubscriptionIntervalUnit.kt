package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

public enum class SubscriptionIntervalUnit(
  public val rawValue: String,
) {
  DAY("DAY"),
  MONTH("MONTH"),
  ONE_TIME("ONE_TIME"),
  /**
   * This is a real schema value, distinct from the client-only UNKNOWN__ fallback.
   */
  UNKNOWN("UNKNOWN"),
  WEEK("WEEK"),
  YEAR("YEAR"),
  /**
   * An enum value that is not present in the schema; returned by safeValueOf for unmatched raw values.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("SubscriptionIntervalUnit", listOf("DAY", "MONTH", "ONE_TIME",
        "UNKNOWN", "WEEK", "YEAR"))

    /**
     * Unmatched strings return UNKNOWN__; the literal "UNKNOWN" matches the schema value UNKNOWN.
     */
    public fun safeValueOf(rawValue: String): SubscriptionIntervalUnit = values().firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
