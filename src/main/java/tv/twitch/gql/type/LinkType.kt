/*
 * Maps the GraphQL LinkType enum to Kotlin, keeping each schema string in rawValue and turning
 * unrecognized strings into UNKNOWN__.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class LinkType(val rawValue: String) {
  CATEGORIES_DIRECTORY("CATEGORIES_DIRECTORY"),
  NO_LINK("NO_LINK"),
  RECAP("RECAP"),
  STREAMS_DIRECTORY("STREAMS_DIRECTORY"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "LinkType",
      values = listOf(
        "CATEGORIES_DIRECTORY",
        "NO_LINK",
        "RECAP",
        "STREAMS_DIRECTORY"
      )
    )

    /**
     * A linear scan over values(), so "RECAP" returns RECAP, while any unlisted string, including
     * "recap", falls through to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): LinkType {
      for (`value` in values()) {
        if (`value`.rawValue == rawValue) return `value`
      }
      return UNKNOWN__
    }
  }
}
