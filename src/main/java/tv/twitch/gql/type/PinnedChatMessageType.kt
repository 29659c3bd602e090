/*
 * Maps pinned-message kind strings to constants, falling back to UNKNOWN__ for values not listed.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class PinnedChatMessageType(
  val rawValue: String,
) {
  CHEER("CHEER"),
  MOD("MOD"),
  PAID("PAID"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      "PinnedChatMessageType",
      listOf(
        "CHEER",
        "MOD",
        "PAID",
      )
    )

    /**
     * Exact, case-sensitive match on rawValue, e.g. "MOD" gives MOD and "SUPER" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): PinnedChatMessageType = values().find { it.rawValue == rawValue} ?: UNKNOWN__
  }
}
