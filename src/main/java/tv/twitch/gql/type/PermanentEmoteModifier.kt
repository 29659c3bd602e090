/*
 * Maps permanent emote modifiers to wire strings, and safeValueOf falls back to UNKNOWN__ for any
 * unmatched input.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class PermanentEmoteModifier(
  val rawValue: String,
) {
  BLACK_WHITE("BLACK_WHITE"),
  HORIZONTAL_FLIP("HORIZONTAL_FLIP"),
  SQUISHED("SQUISHED"),
  SUNGLASSES("SUNGLASSES"),
  THINKING("THINKING"),
  /**
   * UNKNOWN is a real schema value listed in the EnumType below, distinct from the UNKNOWN__
   * fallback.
   */
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("PermanentEmoteModifier", listOf("BLACK_WHITE", "HORIZONTAL_FLIP", "SQUISHED", "SUNGLASSES", "THINKING", "UNKNOWN"))

    fun safeValueOf(rawValue: String) = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
