/*
 * Maps participant status strings to constants; the schema lists four values, and UNKNOWN__ is
 * added only on the client side.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class SharedChatParticipantStatus(
  val rawValue: String,
) {
  ACTIVE("ACTIVE"),
  INVITED("INVITED"),
  LEFT("LEFT"),
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "SharedChatParticipantStatus",
      values = listOf(
        "ACTIVE",
        "INVITED",
        "LEFT",
        "UNKNOWN"
      )
    )

    /**
     * Compares against each constant's rawValue in order, so "LEFT" gives LEFT, while an unlisted
     * string such as "REMOVED" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = SharedChatParticipantStatus.values().firstOrNull {
          it.rawValue == rawValue
        } ?: SharedChatParticipantStatus.UNKNOWN__
  }
}
