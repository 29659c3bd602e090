/*
 * Input where channelPoints is required and bits is omitted unless it is set.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class PollVoteTokensInput(
  val bits: Optional<Int?> = Optional.Absent,
  val channelPoints: Int,
)
