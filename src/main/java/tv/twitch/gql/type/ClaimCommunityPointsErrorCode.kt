/*
 * Maps raw error code strings from a community points claim onto enum entries, with the schema
 * names registered in type.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

@Suppress("NAME_SHADOWING")
enum class ClaimCommunityPointsErrorCode(
  val rawValue: String,
) {
  FORBIDDEN("FORBIDDEN"),
  NOT_FOUND("NOT_FOUND"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      "ClaimCommunityPointsErrorCode",
      listOf(
        "FORBIDDEN",
        "NOT_FOUND"
      )
    )

    fun safeValueOf(rawValue: String): ClaimCommunityPointsErrorCode {
      for (v in values()) {
        if (v.rawValue == rawValue) return v
      }
      // Any string not equal to a rawValue, such as "forbidden" in lower case, ends here instead
      // of throwing as valueOf would.
      return UNKNOWN__
    }
  }
}
