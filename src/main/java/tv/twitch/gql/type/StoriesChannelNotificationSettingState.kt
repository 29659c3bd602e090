package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Specifies whether to include a channel's stories in the first tab of the stories viewer.
 */
enum class StoriesChannelNotificationSettingState(val rawValue: String) {
  /**
   * The indicated channel should be included in the first tab of the stories viewer.
   */
  ALWAYS("ALWAYS"),
  /**
   * The indicated channel should not be included in the first tab of the stories viewer.
   */
  NEVER("NEVER"),
  /**
   * Has no description here; safeValueOf still maps the raw string "SOMETIMES" to this constant,
   * so it is a normal value.
   */
  SOMETIMES("SOMETIMES"),
  /**
   * Fallback for raw strings that match no other constant, so a value added later does not throw.
   * It is left out of type.values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only the three real values, not UNKNOWN__, so this describes the named enum and
     * nothing else.
     */
    val type: EnumType = EnumType(
        name = "StoriesChannelNotificationSettingState",
        values = listOf(
          "ALWAYS",
          "NEVER",
          "SOMETIMES"
        )
    )

    /**
     * Safely returns the enum value matching the given raw string, or UNKNOWN__ if no match is found.
     *
     * @param rawValue The raw string corresponding to the enum constant
     *
     * @return The matching enum constant, or UNKNOWN__ if no match is found
     */
    fun safeValueOf(rawValue: String): StoriesChannelNotificationSettingState = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
