/*
 * Maps the raw error strings from a create-unban-request response to enum constants, falling back
 * to UNKNOWN__ for any string outside the known set.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class CreateUnbanRequestErrorCode(val rawValue: String) {
  ALREADY_CREATED("ALREADY_CREATED"),
  FAILED_MODERATION("FAILED_MODERATION"),
  NOT_BANNED("NOT_BANNED"),
  TOO_SOON_SINCE_BAN("TOO_SOON_SINCE_BAN"),
  UNBAN_REQUESTS_DISABLED("UNBAN_REQUESTS_DISABLED"),
  UNKNOWN("UNKNOWN"),
  /**
   * Returned by safeValueOf for raw values that this app does not know.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The schema value list given to Apollo leaves out UNKNOWN__, which exists only as the
     * client-side fallback.
     */
    val type: EnumType = EnumType(
      name = "CreateUnbanRequestErrorCode",
      values = listOf(
        "ALREADY_CREATED",
        "FAILED_MODERATION",
        "NOT_BANNED",
        "TOO_SOON_SINCE_BAN",
        "UNBAN_REQUESTS_DISABLED",
        "UNKNOWN"
      ))

    /**
     * A raw value of "UNKNOWN" matches UNKNOWN, but "FOO" matches nothing and returns UNKNOWN__
     * instead of throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): CreateUnbanRequestErrorCode = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
