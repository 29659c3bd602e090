/*
 * Enum of clip creation states, decoded by exact string match with UNKNOWN__ returned for
 * unmatched input.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

@Suppress("NAME_SHADOWING")
enum class ClipCreationState(
  val rawValue: String,
) {
  CREATED("CREATED"),
  CREATING("CREATING"),
  FAILED("FAILED"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      "ClipCreationState",
      listOf(
        "CREATED",
        "CREATING",
        "FAILED"
      )
    )

    fun safeValueOf(rawValue: String): ClipCreationState {
      // The scan is linear over values(), which builds a new array on each call.
      for (v in values()) {
        if (v.rawValue == rawValue) return v
      }
      return UNKNOWN__
    }
  }
}
