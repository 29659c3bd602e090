/*
 * Holds one user's prediction as Apollo response data: points staked, timestamp, optional result
 * and winnings, plus the user, chosen outcome and event as nested records. Each nested record
 * carries its own id.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class CommunityPointsPredictionFragment(
	public val id: kotlin.String,
	public val isResultAcknowledged: kotlin.Boolean?,
	public val points: kotlin.Int,
	public val pointsWon: kotlin.Int?,
	public val predictedAt: kotlin.String,
	public val result: tv.twitch.gql.type.PredictionResult?,
	public val user: User?,
	public val outcome: Outcome?,
	public val event: Event?,
) : Executable.Data {
	public data class User(
		public val id: kotlin.String,
		public val displayName: kotlin.String,
	)

	public data class Outcome(
		public val id: kotlin.String,
	)

	/**
	 * The channel sits below the event, and both are nullable, so reading a channel id needs two
	 * null checks: event?.channel?.id.
	 */
	public data class Event(
		public val id: kotlin.String,
		public val channel: Channel?,
	)

	public data class Channel(
		public val id: kotlin.String,
	)
}
