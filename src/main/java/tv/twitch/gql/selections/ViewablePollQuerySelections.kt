/*
 * Describes the response of the viewable-poll query as Apollo compiled selections. The path runs
 * from user, looked up by the channelId variable, to viewablePoll. From there it reads the poll's
 * own fields, its choices, its settings, the top contributor, the self votes and the overall vote
 * total. A small list is built for each nested object, and these are composed upward into
 * __viewablePoll, then __user, then __root. Each nested path gets its own list even when the
 * contents match, so __votes, __votes1 and __votes2 each hold the same single total field.
 * Declaration order runs from the leaves to the root because object properties initialize top to
 * bottom.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Poll
import tv.twitch.gql.type.PollChoice
import tv.twitch.gql.type.PollSelfEdge
import tv.twitch.gql.type.PollSettings
import tv.twitch.gql.type.PollSettingsCommunityPointsVotes
import tv.twitch.gql.type.PollStatus
import tv.twitch.gql.type.PollTopCommunityPointsContributor
import tv.twitch.gql.type.PollVoteBreakdown
import tv.twitch.gql.type.PollVoter
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User

public object ViewablePollQuerySelections {
  /**
   * Holds the vote total for one choice and is used under __choices.
   */
  private val __votes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "total",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * choices is declared as a non-null list of non-null entries, so neither the list nor any entry
   * may be null. Each choice requires an id, a title and its vote breakdown.
   */
  private val __choices: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "votes",
      type = PollVoteBreakdown.type.notNull()
    ).selections(__votes).build()
  )

  private val __communityPointsVotes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cost",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val __settings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "communityPointsVotes",
      type = PollSettingsCommunityPointsVotes.type.notNull()
    ).selections(__communityPointsVotes).build()
  )

  /**
   * Named __user1 because the name __user is taken by the top-level user selection further down.
   */
  private val __user1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The contributor object and its user are both nullable, while communityPointsAmount is required
   * whenever the contributor is present.
   */
  private val __topCommunityPointsContributor: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "communityPointsAmount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user1).build()
  )

  /**
   * Holds the total under self.voter.votes.
   */
  private val __votes1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "total",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  private val __voter: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "votes",
      type = PollVoteBreakdown.type.notNull()
    ).selections(__votes1).build()
  )

  /**
   * self and voter are both nullable, so this total can be missing at either level.
   */
  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "voter",
      type = PollVoter.type
    ).selections(__voter).build()
  )

  /**
   * Holds the poll-wide vote total, which is the last field of __viewablePoll.
   */
  private val __votes2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "total",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  private val __viewablePoll: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = PollStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startedAt",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "durationSeconds",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "choices",
      type = PollChoice.type.notNull().list().notNull()
    ).selections(__choices).build(),
    CompiledField.Builder(
      name = "settings",
      type = PollSettings.type.notNull()
    ).selections(__settings).build(),
    CompiledField.Builder(
      name = "topCommunityPointsContributor",
      type = PollTopCommunityPointsContributor.type
    ).selections(__topCommunityPointsContributor).build(),
    CompiledField.Builder(
      name = "self",
      type = PollSelfEdge.type
    ).selections(__self).build(),
    CompiledField.Builder(
      name = "votes",
      type = PollVoteBreakdown.type.notNull()
    ).selections(__votes2).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "viewablePoll",
      type = Poll.type
    ).selections(__viewablePoll).build()
  )

  /**
   * The user field's id argument is filled from the operation variable channelId, not from a
   * variable named id.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("channelId")
      ).build()
    )).selections(__user).build()
  )
}
