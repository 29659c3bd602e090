/*
 * Enumerates the two named reasons that subscribing to clock updates can fail, plus the UNKNOWN__
 * fallback.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

public enum class SubscribeToClockPayloadErrorEnum(
  public val rawValue: String,
) {
  INVALID_WEBSOCKET_SESSION_ID("INVALID_WEBSOCKET_SESSION_ID"),
  WEBSOCKET_SESSION_DOES_NOT_EXIST("WEBSOCKET_SESSION_DOES_NOT_EXIST"),
  /**
   * Fallback for enum values introduced after this library version was released
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * UNKNOWN__ is absent from the schema values, so only two names are listed.
     */
    public val type: EnumType = EnumType(
      name = "SubscribeToClockPayloadErrorEnum",
      values = listOf(
        "INVALID_WEBSOCKET_SESSION_ID",
        "WEBSOCKET_SESSION_DOES_NOT_EXIST") 
      )

    /**
     * Linear search by exact rawValue: "INVALID_WEBSOCKET_SESSION_ID" maps to that entry, while a
     * misspelled string maps to UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): SubscribeToClockPayloadErrorEnum = values()
        .firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
