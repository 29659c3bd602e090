/*
 * Maps GiftType strings from GraphQL to Kotlin constants, with UNKNOWN__ as fallback.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class GiftType(
		val rawValue: String
) {
	COMMUNITY("COMMUNITY"),
	SINGLE_RECIPIENT("SINGLE_RECIPIENT"),
	UNKNOWN__("UNKNOWN__");

	companion object {
		val type: EnumType = EnumType("GiftType", listOf("COMMUNITY", "SINGLE_RECIPIENT"))

		/**
		 * Exact, case-sensitive scan: "COMMUNITY" gives COMMUNITY, while an unlisted value such as
		 * "BULK" gives UNKNOWN__.
		 */
		fun safeValueOf(rawValue: String): GiftType {
			for (value in values()) {
				if (value.rawValue == rawValue) {
					return value
				}
			}
			return UNKNOWN__
		}
	}
}
