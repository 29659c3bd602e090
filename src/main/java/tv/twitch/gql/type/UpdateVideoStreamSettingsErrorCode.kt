/*
 * Maps raw error-code strings to enum constants; strings not in the schema list resolve to
 * UNKNOWN__.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class UpdateVideoStreamSettingsErrorCode(
  val rawValue: String,
) {
  CHANNEL_NOT_FOUND("CHANNEL_NOT_FOUND"),
  INVALID_ARGUMENT("INVALID_ARGUMENT"),
  PERMISSION_DENIED("PERMISSION_DENIED"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("UpdateVideoStreamSettingsErrorCode", listOf("CHANNEL_NOT_FOUND",
        "INVALID_ARGUMENT", "PERMISSION_DENIED"))

    /**
     * Exact, case-sensitive match over values(); e.g. "PERMISSION_DENIED" yields
     * PERMISSION_DENIED, "TIMEOUT" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): UpdateVideoStreamSettingsErrorCode =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
