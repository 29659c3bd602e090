/*
 * Maps time bucket sizes from GraphQL strings to Kotlin constants, with UNKNOWN__ as fallback.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Constants are declared alphabetically, so ordinal order does not follow bucket length: MONTH
 * comes before WEEK.
 */
enum class Granularity(
		val rawValue: String
) {
	DAY("DAY"),
	FIVE_MINUTE("FIVE_MINUTE"),
	FORTY_MINUTE("FORTY_MINUTE"),
	MINUTE("MINUTE"),
	MONTH("MONTH"),
	TWENTY_MINUTE("TWENTY_MINUTE"),
	TWO_MINUTE("TWO_MINUTE"),
	WEEK("WEEK"),
	UNKNOWN__("UNKNOWN__");

	companion object {
		val type: EnumType = EnumType("Granularity", listOf("DAY", "FIVE_MINUTE", "FORTY_MINUTE",
            "MINUTE", "MONTH", "TWENTY_MINUTE", "TWO_MINUTE", "WEEK"))

		/**
		 * Exact, case-sensitive scan: "TWO_MINUTE" gives TWO_MINUTE, while "HOUR" gives UNKNOWN__.
		 */
		fun safeValueOf(rawValue: String): Granularity {
			for (value in values()) {
				if (value.rawValue == rawValue) {
					return value
				}
			}
			return UNKNOWN__
		}
	}
}
