/*
 * Maps server mention-permission strings to enum constants, with UNKNOWN__ catching any
 * unrecognized value.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Story mention permission setting.
 *
 */
enum class StoryMentionPermission(val rawValue: String) {
  ANYONE("ANYONE"),
  FOLLOWING("FOLLOWING"),
  NO_ONE("NO_ONE"),
  /**
   *  Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("StoryMentionPermission", listOf(
      "ANYONE",
      "FOLLOWING",
      "NO_ONE"
    ))

    /**
     * Checks each constant's rawValue in turn; an unlisted string such as EVERYONE returns
     * UNKNOWN__ rather than throwing.
     */
    fun safeValueOf(rawValue: String): StoryMentionPermission = StoryMentionPermission.values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
