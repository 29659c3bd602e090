/*
 * Turns raw error code strings into enum constants by exact match on rawValue, and returns
 * UNKNOWN__ rather than failing when a string matches no listed code.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class SetContentClassificationLabelsErrorCode(
  val rawValue: String,
) {
  ALREADY_EXISTS(rawValue = "ALREADY_EXISTS"),
  FORBIDDEN(rawValue = "FORBIDDEN"),
  INVALID_REQUEST(rawValue = "INVALID_REQUEST"),
  RESOURCE_EXHAUSTED(rawValue = "RESOURCE_EXHAUSTED"),
  UNAUTHENTICATED(rawValue = "UNAUTHENTICATED"),
  UNKNOWN_ERROR(rawValue = "UNKNOWN_ERROR"),
  UPDATE_FAILED(rawValue = "UPDATE_FAILED"),
  /**
   *  UNKNOWN__ is a generated value
   */
  UNKNOWN__(rawValue = "UNKNOWN__"),
  ;

  companion object {
    /**
     * The schema type lists the seven known raw values and leaves out UNKNOWN__.
     */
    val type: EnumType = EnumType("SetContentClassificationLabelsErrorCode", listOf(
        ALREADY_EXISTS.rawValue,
        FORBIDDEN.rawValue,
        INVALID_REQUEST.rawValue,
        RESOURCE_EXHAUSTED.rawValue,
        UNAUTHENTICATED.rawValue,
        UNKNOWN_ERROR.rawValue,
        UPDATE_FAILED.rawValue
    ))

    /**
     * For example, "FORBIDDEN" yields FORBIDDEN, while "forbidden" or any other unlisted string
     * yields UNKNOWN__ instead of throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): SetContentClassificationLabelsErrorCode = 
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
