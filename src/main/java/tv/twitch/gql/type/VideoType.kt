/*
 * Mirrors the VideoType GraphQL enum, either LIVE or VOD, with UNKNOWN__ as the fallback.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class VideoType(val rawValue: String) {
  LIVE("LIVE"),
  VOD("VOD"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("VideoType", listOf("LIVE", "VOD"))

    /**
     * Matching is case-sensitive, so "vod" returns UNKNOWN__ rather than VOD.
     */
    fun safeValueOf(rawValue: String): VideoType {
      for (enum in values()) {
        if (enum.rawValue == rawValue) {
          return enum
        }
      }
      return UNKNOWN__
    }
  }
}
