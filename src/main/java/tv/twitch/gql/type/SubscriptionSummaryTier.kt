/*
 * Maps the GraphQL SubscriptionSummaryTier enum to Kotlin, with UNKNOWN__ catching any raw value
 * outside the three declared tiers.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 *  Values for subscription tiers.
 */
enum class SubscriptionSummaryTier(val rawValue: String) {
  /**
   *  Tier 1.
   */
  TIER_1("TIER_1"),
  /**
   *  Tier 2.
   */
  TIER_2("TIER_2"),
  /**
   *  Tier 3.
   */
  TIER_3("TIER_3"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "SubscriptionSummaryTier", 
      listOf("TIER_1", "TIER_2", "TIER_3")
    )

    /**
     * Matching is exact and case-sensitive, so "tier_1" or "TIER_4" returns UNKNOWN__ instead of
     * throwing.
     */
    fun safeValueOf(rawValue: String): SubscriptionSummaryTier {
      for (tier in SubscriptionSummaryTier.values()) {
        if (tier.rawValue == rawValue) return tier
      }
      return UNKNOWN__
    }
  }
}
