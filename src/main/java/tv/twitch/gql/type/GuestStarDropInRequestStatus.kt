/*
 * Maps the status strings of a drop-in request from GraphQL to Kotlin constants, with UNKNOWN__ as
 * fallback.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class GuestStarDropInRequestStatus(
		val rawValue: String
) {
	APPROVED("APPROVED"),
	DENIED("DENIED"),
	PENDING("PENDING"),
	UNKNOWN__("UNKNOWN__");

	companion object {
		val type: EnumType = EnumType("GuestStarDropInRequestStatus", listOf("APPROVED", "DENIED", "PENDING"))

		/**
		 * Exact, case-sensitive scan: "PENDING" gives PENDING, while "pending" or an unlisted
		 * status gives UNKNOWN__.
		 */
		fun safeValueOf(rawValue: String): GuestStarDropInRequestStatus {
			for (value in values()) {
				if (value.rawValue == rawValue) {
					return value
				}
			}
			return UNKNOWN__
		}
	}
}
