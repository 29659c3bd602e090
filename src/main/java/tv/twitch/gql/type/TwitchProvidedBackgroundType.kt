/*
 * Maps the GraphQL TwitchProvidedBackgroundType enum to Kotlin; any raw value besides CUSTOM or
 * DEFAULT decodes as UNKNOWN__ rather than failing.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class TwitchProvidedBackgroundType(val rawValue: String) {
  CUSTOM("CUSTOM"),
  DEFAULT("DEFAULT"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "TwitchProvidedBackgroundType", 
      listOf("CUSTOM", "DEFAULT")
    )

    /**
     * Compares rawValue exactly, so "custom" yields UNKNOWN__, not CUSTOM.
     */
    fun safeValueOf(rawValue: String): TwitchProvidedBackgroundType {
      for (backgroundType in TwitchProvidedBackgroundType.values()) {
        if (backgroundType.rawValue == rawValue) return backgroundType
      }
      return UNKNOWN__
    }
  }
}
