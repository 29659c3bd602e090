/*
 * Maps each schedule-segment error string to a constant whose rawValue equals its name, plus a
 * fallback constant for strings not listed. The companion's EnumType describes the 18 known names
 * without the fallback, and safeValueOf turns an incoming string into a constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class UpdateScheduleSegmentErrorCode(
  val rawValue: String
) {
  ALREADY_STARTED(rawValue = "ALREADY_STARTED"),
  FIRST_OCCURRENCE_DATE_IN_PAST(rawValue = "FIRST_OCCURRENCE_DATE_IN_PAST"),
  FIRST_OCCURRENCE_DATE_ON_RECURRING_SEGMENT(rawValue = "FIRST_OCCURRENCE_DATE_ON_RECURRING_SEGMENT"),
  INVALID_ARGUMENT(rawValue = "INVALID_ARGUMENT"),
  INVALID_CATEGORIES(rawValue = "INVALID_CATEGORIES"),
  INVALID_CATEGORY_COUNT(rawValue = "INVALID_CATEGORY_COUNT"),
  INVALID_DURATION(rawValue = "INVALID_DURATION"),
  INVALID_SEGMENT(rawValue = "INVALID_SEGMENT"),
  INVALID_START_DAY(rawValue = "INVALID_START_DAY"),
  INVALID_START_HOUR(rawValue = "INVALID_START_HOUR"),
  INVALID_START_MINUTE(rawValue = "INVALID_START_MINUTE"),
  INVALID_TIMEZONE(rawValue = "INVALID_TIMEZONE"),
  INVALID_TITLE(rawValue = "INVALID_TITLE"),
  NOT_FOUND(rawValue = "NOT_FOUND"),
  NO_UPDATED_ATTRIBUTES_PROVIDED(rawValue = "NO_UPDATED_ATTRIBUTES_PROVIDED"),
  OVERLAPPING_SEGMENTS(rawValue = "OVERLAPPING_SEGMENTS"),
  PERMISSION_DENIED(rawValue = "PERMISSION_DENIED"),
  TITLE_FAILED_MODERATION(rawValue = "TITLE_FAILED_MODERATION"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__(rawValue = "UNKNOWN__"),
  ;

  companion object {
    /**
     * Lists the 18 declared codes and leaves out UNKNOWN__. A constant added above appears in this
     * type only if its name is also added here.
     */
    val type: EnumType = EnumType(
      name = "UpdateScheduleSegmentErrorCode",
      values = listOf(
        "ALREADY_STARTED",
        "FIRST_OCCURRENCE_DATE_IN_PAST",
        "FIRST_OCCURRENCE_DATE_ON_RECURRING_SEGMENT",
        "INVALID_ARGUMENT",
        "INVALID_CATEGORIES",
        "INVALID_CATEGORY_COUNT",
        "INVALID_DURATION",
        "INVALID_SEGMENT",
        "INVALID_START_DAY",
        "INVALID_START_HOUR",
        "INVALID_START_MINUTE",
        "INVALID_TIMEZONE",
        "INVALID_TITLE",
        "NOT_FOUND",
        "NO_UPDATED_ATTRIBUTES_PROVIDED",
        "OVERLAPPING_SEGMENTS",
        "PERMISSION_DENIED",
        "TITLE_FAILED_MODERATION"
      )
    )

    /**
     * Scans values() in declaration order for an exact, case-sensitive rawValue match and falls
     * back to UNKNOWN__ instead of throwing. For example, "NOT_FOUND" gives NOT_FOUND, while
     * "not_found" or any unlisted code gives UNKNOWN__. The literal "UNKNOWN__" also matches that
     * constant directly.
     */
    fun safeValueOf(rawValue: String): UpdateScheduleSegmentErrorCode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
