/*
 * Maps the GraphQL SourceType enum strings to Kotlin constants. UNKNOWN__ catches any string that
 * the schema list does not hold.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

public enum class SourceType(public val rawValue: String) {
  COMMUNITY_BOOST("COMMUNITY_BOOST"),
  POPULAR("POPULAR"),
  PROMOTION("PROMOTION"),
  RECOMMENDED("RECOMMENDED"),
  SPONSORED("SPONSORED"),
  UNKNOWN_SOURCE_TYPE("UNKNOWN_SOURCE_TYPE"),
  UNKNOWN__("UNKNOWN__")
  ;

  public companion object {
    public val type: EnumType = EnumType("SourceType", listOf("COMMUNITY_BOOST", "POPULAR",
        "PROMOTION", "RECOMMENDED", "SPONSORED", "UNKNOWN_SOURCE_TYPE"))

    /**
     * The match on rawValue is exact and case-sensitive, so "popular" yields UNKNOWN__, not
     * POPULAR.
     */
    public fun safeValueOf(rawValue: String): SourceType = values().firstOrNull { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
