/*
 * Maps SharePlatform strings to enum constants, with UNKNOWN__ as a fallback that the schema
 * type's list leaves out.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class SharePlatform(
  val rawValue: String,
) {
  EXTERNAL("EXTERNAL"),
  TWITCH("TWITCH"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "SharePlatform",
      values = listOf(
        "EXTERNAL",
        "TWITCH"
      )
    )

    /**
     * A linear scan over all constants; an unmatched string such as "OTHER" yields UNKNOWN__
     * instead of throwing.
     */
    fun safeValueOf(rawValue: String) = SharePlatform.values().firstOrNull {
          it.rawValue == rawValue
        } ?: SharePlatform.UNKNOWN__
  }
}
