/*
 * Enumerates the three ad-roll positions; safeValueOf maps any string matching no constant to
 * UNKNOWN__ rather than failing.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class AdrollType(
  val rawValue: String
) {
  MIDROLL("MIDROLL"),
  POSTROLL("POSTROLL"),
  PREROLL("PREROLL"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("AdrollType", listOf("MIDROLL", "POSTROLL", "PREROLL"))

    fun safeValueOf(rawValue: String): AdrollType = AdrollType.values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
