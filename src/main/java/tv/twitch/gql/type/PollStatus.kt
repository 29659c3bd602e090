/*
 * Maps poll status strings to constants; the schema's own UNKNOWN value is distinct from
 * UNKNOWN__, which catches unrecognized strings.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class PollStatus(
  val rawValue: String,
) {
  ACTIVE("ACTIVE"),
  ARCHIVED("ARCHIVED"),
  COMPLETED("COMPLETED"),
  MODERATED("MODERATED"),
  TERMINATED("TERMINATED"),
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      "PollStatus",
      listOf(
        "ACTIVE",
        "ARCHIVED",
        "COMPLETED",
        "MODERATED",
        "TERMINATED",
        "UNKNOWN",
      )
    )

    /**
     * Exact rawValue match, so "UNKNOWN" gives UNKNOWN, while an unlisted string such as "PAUSED"
     * gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): PollStatus = values().find { it.rawValue == rawValue} ?: UNKNOWN__
  }
}
