/*
 * Input of six required Boolean flags, each of which includes or excludes one group.
 */
package tv.twitch.gql.type

data class RaidFilterGroupsInput(
  val includesAffiliate: Boolean,
  val includesAutohost: Boolean,
  val includesFollowed: Boolean,
  val includesPartner: Boolean,
  val includesSubs: Boolean,
  val includesTeam: Boolean,
)
