/*
 * Turns StartAd error code strings into constants. UNKNOWN_ERROR is a real schema code and is not
 * the same as UNKNOWN__, which safeValueOf returns for strings that match no constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Error codes that can occur on an attempt to StartAd
 */
public enum class StartAdErrorCode(
  public val rawValue: String,
) {
  RATE_LIMITED("RATE_LIMITED"),
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  USER_NOT_AUTHORIZED("USER_NOT_AUTHORIZED"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("StartAdErrorCode", listOf("RATE_LIMITED",
        "UNKNOWN_ERROR", "USER_NOT_AUTHORIZED"))

    public fun safeValueOf(rawValue: String): StartAdErrorCode = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
