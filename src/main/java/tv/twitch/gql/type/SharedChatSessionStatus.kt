/*
 * Maps session status strings to constants; UNKNOWN comes from the schema, while UNKNOWN__ is
 * outside the type's value list.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class SharedChatSessionStatus(
  val rawValue: String,
) {
  ACTIVE("ACTIVE"),
  CREATED("CREATED"),
  ENDED("ENDED"),
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "SharedChatSessionStatus",
      values = listOf(
        "ACTIVE",
        "CREATED",
        "ENDED",
        "UNKNOWN"
      )
    )

    /**
     * Finds the first constant whose rawValue equals the input; for example, "PAUSED" matches
     * nothing and becomes UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = SharedChatSessionStatus.values().firstOrNull {
          it.rawValue == rawValue
        } ?: SharedChatSessionStatus.UNKNOWN__
  }
}
