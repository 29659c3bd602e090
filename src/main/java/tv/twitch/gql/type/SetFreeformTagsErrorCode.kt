/*
 * Lists the error codes a freeform-tags update can return, mapped from raw GraphQL strings.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class SetFreeformTagsErrorCode (
  val rawValue: String
) {
  FAILED_PRECONDITION("FAILED_PRECONDITION"),
  FORBIDDEN("FORBIDDEN"),
  INTERNAL_ERROR("INTERNAL_ERROR"),
  INVALID_REQUEST("INVALID_REQUEST"),
  RESOURCE_EXHAUSTED("RESOURCE_EXHAUSTED"),
  UNAUTHENTICATED("UNAUTHENTICATED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is left out of the schema values, since it serves only as the fallback inside this
     * client.
     */
    val type: EnumType = EnumType(
      name = "SetFreeformTagsErrorCode",
      values = listOf("FAILED_PRECONDITION", "FORBIDDEN", "INTERNAL_ERROR", "INVALID_REQUEST",
          "RESOURCE_EXHAUSTED", "UNAUTHENTICATED")
    )

    /**
     * A string that matches no constant yields UNKNOWN__ rather than an exception.
     */
    fun safeValueOf(rawValue: String): SetFreeformTagsErrorCode = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
