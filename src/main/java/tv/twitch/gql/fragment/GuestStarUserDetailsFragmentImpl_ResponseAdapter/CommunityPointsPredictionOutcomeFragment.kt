/*
 * Describes one prediction outcome with its color, title and point and user totals as Apollo
 * response data. Each top predictor wraps a whole CommunityPointsPredictionFragment, which is the
 * prediction type in this package.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class CommunityPointsPredictionOutcomeFragment(
	public val id: kotlin.String,
	public val color: tv.twitch.gql.type.PredictionOutcomeColor,
	public val title: kotlin.String,
	public val totalPoints: kotlin.Int,
	public val totalUsers: kotlin.Int,
	public val topPredictors: kotlin.collections.List<TopPredictor>,
	public val badge: Badge?,
) : Executable.Data {
	public data class TopPredictor(
		public val __typename: kotlin.String,
		public val communityPointsPredictionFragment: CommunityPointsPredictionFragment,
	)

	/**
	 * Pairs a __typename with a UserBadgeFragment, the same wrapping shape as TopPredictor.
	 */
	public data class Badge(
		public val __typename: kotlin.String,
		public val userBadgeFragment: UserBadgeFragment,
	)
}
