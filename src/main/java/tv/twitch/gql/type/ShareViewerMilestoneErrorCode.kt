/*
 * Maps milestone error code strings to constants; UNKNOWN is a real schema value, while UNKNOWN__
 * is a local fallback.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class ShareViewerMilestoneErrorCode(
  val rawValue: String,
) {
  INVALID_REQUEST("INVALID_REQUEST"),
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "ShareViewerMilestoneErrorCode",
      values = listOf(
        "INVALID_REQUEST",
        "UNKNOWN"
      )
    )

    /**
     * "UNKNOWN" returns UNKNOWN, but any string not among the constants, like "TIMEOUT", returns
     * UNKNOWN__, so callers can tell the two apart.
     */
    fun safeValueOf(rawValue: String) = ShareViewerMilestoneErrorCode.values().firstOrNull {
          it.rawValue == rawValue
        } ?: ShareViewerMilestoneErrorCode.UNKNOWN__
  }
}
