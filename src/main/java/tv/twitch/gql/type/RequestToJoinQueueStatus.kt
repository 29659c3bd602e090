/*
 * Maps the queue status strings of the GraphQL schema to enum constants, and safeValueOf turns any
 * string that isn't listed into UNKNOWN__ instead of throwing.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class RequestToJoinQueueStatus(val rawValue: String) {
  CLOSED("CLOSED"),
  CLOSED_FOR_REQUESTS("CLOSED_FOR_REQUESTS"),
  MAX_LIMIT_REACHED("MAX_LIMIT_REACHED"),
  OPEN("OPEN"),
  PAUSED("PAUSED"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * UNKNOWN__ is missing from this schema list, so it is only a local fallback.
     */
    val type: EnumType = EnumType(
      "RequestToJoinQueueStatus",
      listOf("CLOSED", "CLOSED_FOR_REQUESTS", "MAX_LIMIT_REACHED", "OPEN", "PAUSED")
    )

    fun safeValueOf(rawValue: String): RequestToJoinQueueStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
