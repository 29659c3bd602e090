/*
 * Mirrors the GraphQL VerticalShelfType enum, with each entry keeping its schema string in
 * rawValue. The companion exposes the Apollo EnumType and a lookup from raw strings.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class VerticalShelfType(val rawValue: String) {
  CATEGORY_SELECTOR("CATEGORY_SELECTOR"),

  COLLECTION("COLLECTION"),

  LIVE_MATCHES("LIVE_MATCHES"),

  LIVE_PROS("LIVE_PROS"),

  REPLAYS("REPLAYS"),

  /**
   * Returned by safeValueOf for raw values that match no other entry
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType("VerticalShelfType", listOf("CATEGORY_SELECTOR", "COLLECTION",
        "LIVE_MATCHES", "LIVE_PROS", "REPLAYS"))

    fun safeValueOf(rawValue: String): VerticalShelfType {
      for (value in values()) {
        if (value.rawValue == rawValue) return value
      }
      // Reached when no entry's rawValue equals the input exactly, for example "REPLAY" without
      // the trailing S.
      return UNKNOWN__
    }
  }
}
