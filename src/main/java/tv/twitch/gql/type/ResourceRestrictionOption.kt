/*
 * Lists the restriction options of the schema, and each constant's rawValue equals its name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class ResourceRestrictionOption(val rawValue: String) {
  ALLOW_ALL_TIERS("ALLOW_ALL_TIERS"),
  ALLOW_CHANNEL_MODERATOR("ALLOW_CHANNEL_MODERATOR"),
  ALLOW_CHANNEL_VIP("ALLOW_CHANNEL_VIP"),
  ALLOW_TIER_2_AND_3_ONLY("ALLOW_TIER_2_AND_3_ONLY"),
  ALLOW_TIER_3_ONLY("ALLOW_TIER_3_ONLY"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      "ResourceRestrictionOption",
      listOf("ALLOW_ALL_TIERS", "ALLOW_CHANNEL_MODERATOR", "ALLOW_CHANNEL_VIP", "ALLOW_TIER_2_AND_3_ONLY", "ALLOW_TIER_3_ONLY")
    )

    /**
     * Matches the whole string exactly, so "ALLOW_TIER_3" finds no constant and returns UNKNOWN__
     * rather than ALLOW_TIER_3_ONLY, because no prefix matching takes place.
     */
    fun safeValueOf(rawValue: String): ResourceRestrictionOption = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
