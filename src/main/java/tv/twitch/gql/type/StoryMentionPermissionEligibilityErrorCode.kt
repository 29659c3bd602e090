package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Error code for which ineligibility was found for a mention.
 *
 */
enum class StoryMentionPermissionEligibilityErrorCode(val rawValue: String) {
  UNKNOWN("UNKNOWN"),
  /**
   *  Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN here is a schema value, unlike UNKNOWN__, which marks values this client doesn't
     * recognize.
     */
    val type: EnumType = EnumType("StoryMentionPermissionEligibilityErrorCode", listOf("UNKNOWN"))

    /**
     * Only "UNKNOWN" matches a real constant; every other string, including an empty one, falls
     * back to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): StoryMentionPermissionEligibilityErrorCode = StoryMentionPermissionEligibilityErrorCode.values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
