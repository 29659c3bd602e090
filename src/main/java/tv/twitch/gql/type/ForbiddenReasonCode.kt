package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class ForbiddenReasonCode(
  val rawValue: String
) {
  CHANNEL_RESTRICTED_BANNED_USER("CHANNEL_RESTRICTED_BANNED_USER"),
  GEOBLOCKED("GEOBLOCKED"),
  NONE("NONE"),
  UNAUTHORIZED("UNAUTHORIZED"),
  UNAUTHORIZED_ENTITLEMENTS("UNAUTHORIZED_ENTITLEMENTS"),
  /**
   * Fallback value for when codegen needs to handle a value it doesn't know about.
   * Using this constant instead of referencing by name makes your code forward compatible if we add new values.
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * Lists the known raw values only; UNKNOWN__ is left out because it is a client-side fallback,
     * not a schema value.
     */
    public val type: EnumType = EnumType("ForbiddenReasonCode", listOf(
        "CHANNEL_RESTRICTED_BANNED_USER",
        "GEOBLOCKED",
        "NONE",
        "UNAUTHORIZED",
        "UNAUTHORIZED_ENTITLEMENTS",
        ))
    /**
     * Matches the raw value exactly and case-sensitively, so "geoblocked" or a new server value
     * yields UNKNOWN__ instead of throwing.
     */
    public fun safeValueOf(rawValue: String): ForbiddenReasonCode = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
