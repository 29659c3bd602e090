package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

public enum class SubscriptionPlatform(
  public val rawValue: String,
) {
  ANDROID("ANDROID"),
  IOS("IOS"),
  MOBILE_ALL("MOBILE_ALL"),
  NONE("NONE"),
  WEB("WEB"),
  /**
   * An enum value that is not present in the schema; returned by safeValueOf for unmatched raw values.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Lists schema values only; UNKNOWN__ is excluded from this list.
     */
    public val type: EnumType = EnumType("SubscriptionPlatform", listOf("ANDROID", "IOS", "MOBILE_ALL",
        "NONE", "WEB"))

    /**
     * Unmatched or differently cased raw values fall back to UNKNOWN__ instead of throwing.
     */
    public fun safeValueOf(rawValue: String): SubscriptionPlatform = values().firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
