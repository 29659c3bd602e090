/*
 * Lists the flows a phone number update can run under, with a schema descriptor and lenient string
 * parsing.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class UpdatePhoneNumberFlow(
  public val rawValue: String,
) {
  CHALLENGE_GATE("CHALLENGE_GATE"),
  CHAT_VERIFICATION("CHAT_VERIFICATION"),
  UPDATE_PHONE("UPDATE_PHONE"),
  /**
   * Returned by safeValueOf for any raw string outside the three schema values.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("UpdatePhoneNumberFlow", listOf("CHALLENGE_GATE", "CHAT_VERIFICATION", "UPDATE_PHONE"))

    fun safeValueOf(rawValue: String): UpdatePhoneNumberFlow = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
