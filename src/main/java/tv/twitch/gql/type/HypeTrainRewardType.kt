package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class HypeTrainRewardType(
  val rawValue: String
) {
  BADGE("BADGE"),
  EMOTE("EMOTE"),
  UNKNOWN("UNKNOWN"),
  /**
   * An enum value that cannot be sent to the API.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      "HypeTrainRewardType", listOf(
      "BADGE",
      "EMOTE",
      "UNKNOWN")
    )

    /**
     * An unmatched string maps to UNKNOWN__, which is never sent back to the API.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
