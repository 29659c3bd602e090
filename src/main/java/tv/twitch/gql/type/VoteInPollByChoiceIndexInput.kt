/*
 * Carries a poll vote chosen by choice index, where only tokens may be omitted and it defaults to
 * Absent.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class VoteInPollByChoiceIndexInput(
  val channelID: String,
  val choiceIndex: Int,
  val tokens: Optional<PollVoteTokensInput?> = Optional.Absent,
  val userID: String,
  val voteID: String,
)
