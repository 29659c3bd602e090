/*
 * Carries the arguments for granting VIP: channelID is required, while granteeID and granteeLogin
 * default to Absent.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class GrantVIPInput(
		val channelID: String,
		val granteeID: Optional<String?> = Optional.Absent,
		val granteeLogin: Optional<String?> = Optional.Absent
)
