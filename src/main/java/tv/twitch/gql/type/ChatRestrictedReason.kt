/*
 * Maps the GraphQL ChatRestrictedReason enum to Kotlin constants, each keeping its wire string in
 * rawValue, with UNKNOWN__ as a client-side catch-all for strings the schema list does not cover.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * The reason why the user cannot chat.
 */
enum class ChatRestrictedReason(val rawValue: String) {
  EMAIL_ALIAS_BANNED_FROM_CHANNEL("EMAIL_ALIAS_BANNED_FROM_CHANNEL"),
  FOLLOWERS_ONLY("FOLLOWERS_ONLY"),
  PHONE_NUMBER_ALIAS_BANNED_FROM_CHANNEL("PHONE_NUMBER_ALIAS_BANNED_FROM_CHANNEL"),
  REQUIRE_VERIFIED_PHONE_NUMBER("REQUIRE_VERIFIED_PHONE_NUMBER"),
  SLOW_MODE("SLOW_MODE"),
  SUBSCRIBERS_ONLY("SUBSCRIBERS_ONLY"),
  VERIFIED_EMAIL_ONLY("VERIFIED_EMAIL_ONLY"),
  VERIFIED_ONLY("VERIFIED_ONLY"),
  VERIFIED_PHONE_NUMBER_ONLY("VERIFIED_PHONE_NUMBER_ONLY"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Passes the nine schema values to Apollo; UNKNOWN__ is not in this list.
     */
    val type: EnumType = EnumType(
        name = "ChatRestrictedReason",
        values = listOf("EMAIL_ALIAS_BANNED_FROM_CHANNEL", "FOLLOWERS_ONLY",
            "PHONE_NUMBER_ALIAS_BANNED_FROM_CHANNEL", "REQUIRE_VERIFIED_PHONE_NUMBER", "SLOW_MODE",
            "SUBSCRIBERS_ONLY", "VERIFIED_EMAIL_ONLY", "VERIFIED_ONLY", "VERIFIED_PHONE_NUMBER_ONLY")
    )

    /**
     * Case-sensitive linear search over every constant: "SLOW_MODE" gives SLOW_MODE, while
     * "slow_mode" or any unlisted server value gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ChatRestrictedReason = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
