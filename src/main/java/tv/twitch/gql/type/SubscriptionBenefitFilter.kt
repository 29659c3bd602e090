package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

public enum class SubscriptionBenefitFilter(
  public val rawValue: String,
) {
  ALL("ALL"),
  GIFT("GIFT"),
  PLATFORM("PLATFORM"),
  /**
   * An enum value that is not present in the schema; returned by safeValueOf for unmatched raw values.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * UNKNOWN__ is left out here because it is not a schema value.
     */
    public val type: EnumType = EnumType("SubscriptionBenefitFilter", listOf("ALL", "GIFT"
        , "PLATFORM"))

    /**
     * Matching is exact and case-sensitive, so "all" maps to UNKNOWN__, not ALL.
     */
    public fun safeValueOf(rawValue: String): SubscriptionBenefitFilter = values().firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
