/*
 * Maps the one listed prediction-settings error code, with UNKNOWN__ catching any other string.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class UpdateUserPredictionSettingsErrorCode(
  val rawValue: kotlin.String,
) {
  UNKNOWN("UNKNOWN"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("UpdateUserPredictionSettingsErrorCode", listOf("UNKNOWN"))

    /**
     * Returns UNKNOWN only for the exact string "UNKNOWN". Any other input, such as "unknown",
     * gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: kotlin.String): UpdateUserPredictionSettingsErrorCode {
      for (__value in UpdateUserPredictionSettingsErrorCode.values()) {
        if (__value.rawValue == rawValue) return __value
      }
      return UpdateUserPredictionSettingsErrorCode.UNKNOWN__
    }
  }
}
