/*
 * Mirrors the GraphQL VendorName enum as Kotlin entries, each keeping its schema string in
 * rawValue. The companion describes the enum to Apollo and turns raw strings back into entries.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class VendorName(val rawValue: String) {
  AMAZON("AMAZON"),

  AUDIENCE_PROJECT("AUDIENCE_PROJECT"),

  BEESWAX("BEESWAX"),

  BRANCH("BRANCH"),

  COMSCORE("COMSCORE"),

  DOUBLEVERIFY("DOUBLEVERIFY"),

  DYNATA("DYNATA"),

  FLASHTALKING("FLASHTALKING"),

  GAMESITE("GAMESITE"),

  GOOGLE("GOOGLE"),

  GOOGLE_ANALYTICS_DEVELOPER_EXTENSIONS("GOOGLE_ANALYTICS_DEVELOPER_EXTENSIONS"),

  INNOVID("INNOVID"),

  INTEGRAL_AD_SCIENCE("INTEGRAL_AD_SCIENCE"),

  KANTAR("KANTAR"),

  LUCID("LUCID"),

  NIELSEN("NIELSEN"),

  SALESFORCE_DMP("SALESFORCE_DMP"),

  SIZMEK("SIZMEK"),

  SMARTME("SMARTME"),

  SPOTX("SPOTX"),

  THE_TRADE_DESK("THE_TRADE_DESK"),

  TRUEX("TRUEX"),

  TWITCH_AMAZON("TWITCH_AMAZON"),

  /**
   * Returned by safeValueOf for raw values that match no other entry
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    /**
     * Lists every entry's raw value except UNKNOWN__, so the fallback entry is not declared as a
     * schema value.
     */
    val type: EnumType = EnumType("VendorName", listOf("AMAZON", "AUDIENCE_PROJECT", "BEESWAX",
        "BRANCH", "COMSCORE", "DOUBLEVERIFY", "DYNATA", "FLASHTALKING", "GAMESITE", "GOOGLE",
        "GOOGLE_ANALYTICS_DEVELOPER_EXTENSIONS", "INNOVID", "INTEGRAL_AD_SCIENCE", "KANTAR", "LUCID",
        "NIELSEN", "SALESFORCE_DMP", "SIZMEK", "SMARTME", "SPOTX", "THE_TRADE_DESK", "TRUEX",
        "TWITCH_AMAZON"))

    /**
     * Scans entries in declaration order and compares rawValue exactly, so "nielsen" in lowercase
     * matches nothing and yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): VendorName {
      for (value in values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }
  }
}
