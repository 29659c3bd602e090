/*
 * Enum of clip asset kinds in which UNKNOWN is a listed schema value, while UNKNOWN__ is left out
 * of type.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

@Suppress("NAME_SHADOWING")
enum class ClipAssetType(
  val rawValue: String,
) {
  ENHANCED("ENHANCED"),
  RECOMPOSED("RECOMPOSED"),
  SOURCE("SOURCE"),
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      "ClipAssetType",
      listOf(
        "ENHANCED",
        "RECOMPOSED",
        "SOURCE",
        "UNKNOWN"
      )
    )

    fun safeValueOf(rawValue: String): ClipAssetType {
      for (v in values()) {
        if (v.rawValue == rawValue) return v
      }
      // "UNKNOWN" resolves to the UNKNOWN entry, and only strings that match no rawValue fall
      // through to UNKNOWN__.
      return UNKNOWN__
    }
  }
}
