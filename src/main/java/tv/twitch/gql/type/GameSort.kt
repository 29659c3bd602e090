/*
 * Maps GameSort strings from GraphQL to Kotlin constants, with UNKNOWN__ as fallback.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class GameSort(
		val rawValue: String
) {
	RELEVANCE("RELEVANCE"),
	VIEWER_COUNT("VIEWER_COUNT"),
	UNKNOWN__("UNKNOWN__");

	companion object {
		val type: EnumType = EnumType("GameSort", listOf("RELEVANCE", "VIEWER_COUNT"))

		/**
		 * Exact, case-sensitive scan: "VIEWER_COUNT" gives VIEWER_COUNT, while "viewer_count"
		 * falls through to UNKNOWN__.
		 */
		fun safeValueOf(rawValue: String): GameSort {
			for (value in values()) {
				if (value.rawValue == rawValue) {
					return value
				}
			}
			return UNKNOWN__
		}
	}
}
