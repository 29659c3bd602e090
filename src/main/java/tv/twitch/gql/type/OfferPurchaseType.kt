package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * `OfferPurchaseType` provides different types of purchase
 * transaction for a given product. (For example, `FUTURE_PURCHASE`
 * represents paying in advance for a product that will be delivered
 * at a later date (such as a sub renewal or bits)).
 */
enum class OfferPurchaseType(
  val rawValue: String,
) {
  /**
   * (default) standard one time purchase(consumable) types
   */
  DEFAULT_PURCHASE("DEFAULT_PURCHASE"),

  /**
   * downgrade a recurring sub to a different tier
   */
  DOWNGRADE_RECURRING_SUB_TIER("DOWNGRADE_RECURRING_SUB_TIER"),

  /**
   * one time purchases that are consumed at the
   * next renewal
   */
  FUTURE_PURCHASE("FUTURE_PURCHASE"),

  /**
   * upgrade a recurring sub to a different tier
   */
  UPGRADE_RECURRING_SUB_TIER("UPGRADE_RECURRING_SUB_TIER"),

  /**
   * Fallback for purchase types this client does not know; never part of the schema values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        name = "OfferPurchaseType",
        values = listOf("DEFAULT_PURCHASE",
        "DOWNGRADE_RECURRING_SUB_TIER",
        "FUTURE_PURCHASE",
        "UPGRADE_RECURRING_SUB_TIER")
    )

    /**
     * Exact match on rawValue; unknown or empty input maps to UNKNOWN__. Callers should not read
     * UNKNOWN__ as DEFAULT_PURCHASE, because that could mistake an upgrade or downgrade for a
     * one-time purchase.
     */
    fun safeValueOf(rawValue: String): OfferPurchaseType = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
