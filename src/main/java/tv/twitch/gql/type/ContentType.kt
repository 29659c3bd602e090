/*
 * Enumerates the kinds of content as constants, with a schema descriptor and a string lookup that
 * returns UNKNOWN__ when no rawValue matches.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class ContentType(public val rawValue: String) {
  CATEGORY("CATEGORY"),
  CLIP("CLIP"),
  LIVE_CHANNEL("LIVE_CHANNEL"),
  USER("USER"),
  VOD("VOD"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("ContentType", listOf(
        "CATEGORY", "CLIP", "LIVE_CHANNEL", "USER", "VOD"))

    /**
     * Matches exactly, so "VOD" returns VOD and "Vod" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ContentType = values().firstOrNull { it.rawValue == rawValue
        } ?: ContentType.UNKNOWN__
  }
}
