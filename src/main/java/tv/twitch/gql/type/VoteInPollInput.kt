/*
 * Holds the arguments of a poll vote, and Apollo's Optional lets tokens be omitted rather than
 * sent as null.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

public data class VoteInPollInput(
  public val choiceID: String,
  public val pollID: String,
  public val tokens: Optional<PollVoteTokensInput?>,
  public val userID: String,
  public val voteID: String,
)
