/*
 * Converts redemption error strings into RedeemCommunityPointsCustomRewardErrorCode constants
 * through safeValueOf, which returns UNKNOWN__ for any string matching none of the declared raw
 * values.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class RedeemCommunityPointsCustomRewardErrorCode(`val`: String) {
  CHANNEL_SETTINGS("CHANNEL_SETTINGS"),
  DISABLED("DISABLED"),
  DUPLICATE_TRANSACTION("DUPLICATE_TRANSACTION"),
  FORBIDDEN("FORBIDDEN"),
  GLOBAL_COOLDOWN("GLOBAL_COOLDOWN"),
  MAX_PER_STREAM("MAX_PER_STREAM"),
  MAX_PER_USER_PER_STREAM("MAX_PER_USER_PER_STREAM"),
  MESSAGE_IS_COMMAND("MESSAGE_IS_COMMAND"),
  NOT_ENOUGH_POINTS("NOT_ENOUGH_POINTS"),
  NOT_FOUND("NOT_FOUND"),
  PROPERTIES_MISMATCH("PROPERTIES_MISMATCH"),
  STREAM_NOT_LIVE("STREAM_NOT_LIVE"),
  TRANSACTION_IN_PROGRESS("TRANSACTION_IN_PROGRESS"),
  UNKNOWN("UNKNOWN"),
  USER_BANNED("USER_BANNED"),
  /**
   * Fallback constant; UNKNOWN above is a separate schema value and is not what unmatched strings
   * become.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  val rawValue: String

  init {
    rawValue = `val`
  }

  companion object {
    /**
     * Lists the fifteen schema values and leaves out UNKNOWN__.
     */
    val type: EnumType = EnumType("RedeemCommunityPointsCustomRewardErrorCode", listOf("CHANNEL_SETTINGS",
        "DISABLED", "DUPLICATE_TRANSACTION", "FORBIDDEN", "GLOBAL_COOLDOWN", "MAX_PER_STREAM",
        "MAX_PER_USER_PER_STREAM", "MESSAGE_IS_COMMAND", "NOT_ENOUGH_POINTS", "NOT_FOUND",
        "PROPERTIES_MISMATCH", "STREAM_NOT_LIVE", "TRANSACTION_IN_PROGRESS", "UNKNOWN", "USER_BANNED"))

    /**
     * Scans values() and compares rawValue exactly and case-sensitively; for example "NOT_FOUND"
     * returns NOT_FOUND, while "not_found" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): RedeemCommunityPointsCustomRewardErrorCode {
      for (enumValue in values()) {
        if (enumValue.rawValue == rawValue) return enumValue
      }
      return UNKNOWN__
    }
  }
}
