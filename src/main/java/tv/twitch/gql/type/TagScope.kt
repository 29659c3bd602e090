/*
 * Maps the GraphQL TagScope enum; the schema descriptor lists only ALL and CATEGORY, leaving
 * UNKNOWN__ as a client-side fallback.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 *  Distinguish between a tag that is global vs category specific
 */
enum class TagScope(val rawValue: String) {
  ALL("ALL"),
  CATEGORY("CATEGORY"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "TagScope", 
      listOf("ALL", "CATEGORY")
    )

    /**
     * Returns UNKNOWN__ for any string that matches no rawValue.
     */
    fun safeValueOf(rawValue: String): TagScope {
      for (scope in TagScope.values()) {
        if (scope.rawValue == rawValue) return scope
      }
      return UNKNOWN__
    }
  }
}
