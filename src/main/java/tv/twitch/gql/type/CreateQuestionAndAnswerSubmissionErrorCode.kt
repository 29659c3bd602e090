/*
 * Maps the GraphQL enum strings for CreateQuestionAndAnswerSubmissionErrorCode onto Kotlin
 * constants, and falls back to a catch-all constant for any string outside the known set.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class CreateQuestionAndAnswerSubmissionErrorCode(
  val rawValue: String,
) {
  AUTOMOD_HELD("AUTOMOD_HELD"),
  CHANNEL_SETTINGS("CHANNEL_SETTINGS"),
  EMOTE_ONLY("EMOTE_ONLY"),
  FOLLOWERS_ONLY("FOLLOWERS_ONLY"),
  FOLLOWERS_ONLY_ZERO("FOLLOWERS_ONLY_ZERO"),
  FORBIDDEN("FORBIDDEN"),
  MESSAGE_IS_COMMAND("MESSAGE_IS_COMMAND"),
  MESSAGE_REJECTED("MESSAGE_REJECTED"),
  MSG_DUPLICATE("MSG_DUPLICATE"),
  RATE_LIMITED("RATE_LIMITED"),
  SESSION_NOT_ACTIVE("SESSION_NOT_ACTIVE"),
  SESSION_NOT_FOUND("SESSION_NOT_FOUND"),
  SLOW_MODE("SLOW_MODE"),
  SUBS_ONLY("SUBS_ONLY"),
  UNKNOWN("UNKNOWN"),
  USER_BANNED("USER_BANNED"),
  USER_SUSPENDED("USER_SUSPENDED"),
  USER_TIMED_OUT("USER_TIMED_OUT"),
  VERIFIED_ACCOUNT("VERIFIED_ACCOUNT"),
  /**
   * This is the fallback only, so it is absent from the EnumType value list below, which names the
   * nineteen other constants.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("CreateQuestionAndAnswerSubmissionErrorCode", listOf("AUTOMOD_HELD", "CHANNEL_SETTINGS", "EMOTE_ONLY", "FOLLOWERS_ONLY", "FOLLOWERS_ONLY_ZERO", "FORBIDDEN", "MESSAGE_IS_COMMAND", "MESSAGE_REJECTED", "MSG_DUPLICATE", "RATE_LIMITED", "SESSION_NOT_ACTIVE", "SESSION_NOT_FOUND", "SLOW_MODE", "SUBS_ONLY", "UNKNOWN", "USER_BANNED", "USER_SUSPENDED", "USER_TIMED_OUT", "VERIFIED_ACCOUNT"))

    /**
     * Scans every constant for an exact, case-sensitive rawValue match, so "SLOW_MODE" gives
     * SLOW_MODE and "UNKNOWN" gives UNKNOWN, but "slow_mode" or any unlisted code gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): CreateQuestionAndAnswerSubmissionErrorCode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
