/*
 * Names the three states a heartbeat can report, with a schema descriptor and a parser that maps
 * unknown strings to UNKNOWN__.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class UpdateRTJHeartbeatStatus(
  public val rawValue: String,
) {
  BACKGROUND("BACKGROUND"),
  FOREGROUND("FOREGROUND"),
  PICTURE_IN_PICTURE("PICTURE_IN_PICTURE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("UpdateRTJHeartbeatStatus", listOf("BACKGROUND", "FOREGROUND", "PICTURE_IN_PICTURE"))

    fun safeValueOf(rawValue: String): UpdateRTJHeartbeatStatus = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
