package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class CreatorBadgeFlairSetting(val rawValue: String) {
  CUSTOM("CUSTOM"),
  DEFAULT("DEFAULT"),
  NONE("NONE"),
  /**
   * Returned by safeValueOf for raw values that this app does not know.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only the server values; UNKNOWN__ is excluded.
     */
    val type: EnumType = EnumType(
      name = "CreatorBadgeFlairSetting",
      values = listOf(
        "CUSTOM",
        "DEFAULT",
        "NONE"
      ))

    /**
     * Unrecognised settings map to UNKNOWN__ rather than to NONE or DEFAULT, so they stay
     * distinguishable.
     */
    fun safeValueOf(rawValue: String): CreatorBadgeFlairSetting = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
