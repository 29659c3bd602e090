/*
 * Maps raw error-code strings for a live-up notification update to enum entries, with UNKNOWN__ as
 * the fallback entry.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class UpdateLiveUpNotificationValidationErrorCode(val rawValue: String) {
  FAILED_AUTOMOD("FAILED_AUTOMOD"),
  TOO_LONG("TOO_LONG"),
  USER_NOT_FOUND("USER_NOT_FOUND"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "UpdateLiveUpNotificationValidationErrorCode",
      values = listOf("FAILED_AUTOMOD", "TOO_LONG", "USER_NOT_FOUND")
    )

    /**
     * Searches the entries in order; an unmatched string such as "EXPIRED" returns UNKNOWN__
     * instead of throwing.
     */
    fun safeValueOf(rawValue: String): UpdateLiveUpNotificationValidationErrorCode =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
