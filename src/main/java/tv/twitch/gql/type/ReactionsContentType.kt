/*
 * Maps raw strings of the ReactionsContentType schema enum onto its constants.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class ReactionsContentType(
  val rawValue: String
) {
  LIVE_BROADCAST("LIVE_BROADCAST"),
  STORY("STORY"),
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("ReactionsContentType", listOf(
      "LIVE_BROADCAST",
      "STORY",
      "UNKNOWN"
    ))

    /**
     * Matches exactly and case-sensitively, so "story" yields UNKNOWN__, which, unlike UNKNOWN, is
     * not in the schema list.
     */
    fun safeValueOf(rawValue: String): ReactionsContentType = values().firstOrNull { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
