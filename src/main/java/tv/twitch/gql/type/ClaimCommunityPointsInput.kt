/*
 * Carries the two required string identifiers sent with a points claim.
 */
package tv.twitch.gql.type

data class ClaimCommunityPointsInput(
  val channelID: String,
  val claimID: String,
)
