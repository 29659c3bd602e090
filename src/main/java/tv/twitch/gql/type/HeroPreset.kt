/*
 * Maps the two preset strings to constants, with UNKNOWN__ outside the schema list.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class HeroPreset(val rawValue: String) {
  PRESET_1("PRESET_1"),
  PRESET_2("PRESET_2"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "HeroPreset",
      values = listOf(
        "PRESET_1",
        "PRESET_2"
      )
    )

    /**
     * Exact match only: "PRESET_3" or "preset_1" resolves to UNKNOWN__, never an exception.
     */
    fun safeValueOf(rawValue: String): HeroPreset = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
