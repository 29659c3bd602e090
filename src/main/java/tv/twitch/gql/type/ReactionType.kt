/*
 * Models the ReactionType enum of reaction kinds and keeps each constant's schema string in
 * rawValue.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class ReactionType(val rawValue: String) {
  HYPE("HYPE"),
  LAUGH("LAUGH"),
  LOVE("LOVE"),
  PRAISE("PRAISE"),
  SAD("SAD"),
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "ReactionType",
      values = listOf("HYPE", "LAUGH", "LOVE", "PRAISE", "SAD", "UNKNOWN")
    )

    /**
     * Returns UNKNOWN__, not UNKNOWN, when nothing matches; only the exact string "UNKNOWN" maps
     * to UNKNOWN.
     */
    fun safeValueOf(rawValue: String): ReactionType = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
