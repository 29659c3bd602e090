/*
 * Maps error code strings for granting VIP from GraphQL to Kotlin constants, with UNKNOWN__
 * catching any code this client does not know.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class GrantVIPErrorCode(
		val rawValue: String
) {
	CHANNEL_NOT_FOUND("CHANNEL_NOT_FOUND"),
	FORBIDDEN("FORBIDDEN"),
	GRANTEE_ALREADY_VIP("GRANTEE_ALREADY_VIP"),
	GRANTEE_CHAT_BANNED("GRANTEE_CHAT_BANNED"),
	GRANTEE_NOT_FOUND("GRANTEE_NOT_FOUND"),
	MAX_VIPS_REACHED("MAX_VIPS_REACHED"),
	VIP_ACHIEVEMENT_INCOMPLETE("VIP_ACHIEVEMENT_INCOMPLETE"),
	UNKNOWN__("UNKNOWN__");

	companion object {
		/**
		 * Lists the seven schema values and leaves out UNKNOWN__, which is only a client-side
		 * fallback.
		 */
		val type: EnumType = EnumType("GrantVIPErrorCode", listOf("CHANNEL_NOT_FOUND", "FORBIDDEN",
            "GRANTEE_ALREADY_VIP", "GRANTEE_CHAT_BANNED", "GRANTEE_NOT_FOUND", "MAX_VIPS_REACHED",
            "VIP_ACHIEVEMENT_INCOMPLETE"))

		/**
		 * Compares each constant's rawValue in declaration order; "MAX_VIPS_REACHED" matches,
		 * while a new server code returns UNKNOWN__ instead of throwing.
		 */
		fun safeValueOf(rawValue: String): GrantVIPErrorCode {
			for (value in values()) {
				if (value.rawValue == rawValue) {
					return value
				}
			}
			return UNKNOWN__
		}
	}
}
