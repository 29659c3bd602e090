/*
 * Maps personal-section strings from GraphQL to Kotlin constants, with UNKNOWN__ as the fallback
 * for any string not listed.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class PersonalSectionType(
  val rawValue: String,
) {
  ALPHABETICAL_FOLLOWED_SECTION("ALPHABETICAL_FOLLOWED_SECTION"),
  FOLLOWED_SECTION("FOLLOWED_SECTION"),
  POPULAR_SECTION("POPULAR_SECTION"),
  RECOMMENDED_SECTION("RECOMMENDED_SECTION"),
  RECS_FOLLOWED_SECTION("RECS_FOLLOWED_SECTION"),
  SIMILAR_SECTION("SIMILAR_SECTION"),
  SOCIALPROOF_SECTION("SOCIALPROOF_SECTION"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * UNKNOWN__ is left out of this schema list; it serves as the fallback returned by
     * safeValueOf.
     */
    val type: EnumType = EnumType(
      "PersonalSectionType",
      listOf(
        "ALPHABETICAL_FOLLOWED_SECTION",
        "FOLLOWED_SECTION",
        "POPULAR_SECTION",
        "RECOMMENDED_SECTION",
        "RECS_FOLLOWED_SECTION",
        "SIMILAR_SECTION",
        "SOCIALPROOF_SECTION",
      )
    )

    /**
     * Scans every constant for an exact, case-sensitive rawValue match, e.g. "POPULAR_SECTION"
     * gives POPULAR_SECTION, but "popular_section" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): PersonalSectionType = values().find { it.rawValue == rawValue} ?: UNKNOWN__
  }
}
