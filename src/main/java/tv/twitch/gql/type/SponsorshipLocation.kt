/*
 * Lists the sponsorship location values from the GraphQL schema, and safeValueOf turns raw strings
 * into these constants. The type descriptor names eleven schema values. The twelfth constant,
 * UNKNOWN__, takes any other string.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

public enum class SponsorshipLocation(
  public val rawValue: String,
) {
  ABOVE_CHAT("ABOVE_CHAT"),
  ABOVE_CHAT_FOR_SUBSIDIZED_SUBSCRIPTIONS("ABOVE_CHAT_FOR_SUBSIDIZED_SUBSCRIPTIONS"),
  ABOVE_CHAT_SUBSIDIZED_SUBSCRIPTIONS_SOLD_OUT("ABOVE_CHAT_SUBSIDIZED_SUBSCRIPTIONS_SOLD_OUT"),
  ANDROID_BANNER("ANDROID_BANNER"),
  FRONT_PAGE_VIDEO_OVERLAY("FRONT_PAGE_VIDEO_OVERLAY"),
  IOS_BANNER("IOS_BANNER"),
  LOWER_THIRD("LOWER_THIRD"),
  MOBILE_BANNER("MOBILE_BANNER"),
  RIBBON("RIBBON"),
  UNSPECIFIED("UNSPECIFIED"),
  VIDEO_OVERLAY("VIDEO_OVERLAY"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * This list follows the order of the constant declarations, minus UNKNOWN__. A constant added
     * without an entry here leaves the descriptor and the enum out of step.
     */
    public val type: EnumType = EnumType("SponsorshipLocation", listOf("ABOVE_CHAT",
        "ABOVE_CHAT_FOR_SUBSIDIZED_SUBSCRIPTIONS",
        "ABOVE_CHAT_SUBSIDIZED_SUBSCRIPTIONS_SOLD_OUT", "ANDROID_BANNER",
        "FRONT_PAGE_VIDEO_OVERLAY", "IOS_BANNER", "LOWER_THIRD", "MOBILE_BANNER", "RIBBON",
        "UNSPECIFIED", "VIDEO_OVERLAY"))

    /**
     * A value the server adds later returns UNKNOWN__ instead of throwing.
     */
    public fun safeValueOf(rawValue: String): SponsorshipLocation = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
