/*
 * Describes, as nested Apollo CompiledSelection lists, the response shape of a query for a user's
 * channel leaderboards. __root selects user by the channelId variable. Under it,
 * settings.leaderboard returns the leaderboard configuration, and channel.leaderboardSet returns
 * the bits and sub-gift leaderboards. Entries for both leaderboards come from the shared
 * LeaderboardFragment selections.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.LeaderboardFragmentSelections
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.LeaderboardSet
import tv.twitch.gql.type.LeaderboardSettings
import tv.twitch.gql.type.LeaderboardTimePeriodType
import tv.twitch.gql.type.LeaderboardType
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserLeaderboard
import tv.twitch.gql.type.UserSettings

public object ChannelLeaderboardsQuerySelections {
  /**
   * Once leaderboard is present, all of its configuration fields are non-null: the default board,
   * whether cheer and sub-gift boards are enabled, and the time period.
   */
  private val __leaderboard: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "defaultLeaderboard",
      type = LeaderboardType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isCheerEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isSubGiftEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "timePeriod",
      type = LeaderboardTimePeriodType.type.notNull()
    ).build()
  )

  private val __settings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "leaderboard",
      type = LeaderboardSettings.type
    ).selections(__leaderboard).build()
  )

  /**
   * __bits and __subGift hold the same selections. Each spreads LeaderboardFragment over a
   * UserLeaderboard and selects __typename so the type condition can be checked; they differ only
   * in which field they sit under.
   */
  private val __bits: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "UserLeaderboard",
      possibleTypes = listOf("UserLeaderboard")
    ).selections(LeaderboardFragmentSelections.__root).build()
  )

  private val __subGift: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "UserLeaderboard",
      possibleTypes = listOf("UserLeaderboard")
    ).selections(LeaderboardFragmentSelections.__root).build()
  )

  /**
   * bits and subGift are each nullable on their own, so a response may carry one leaderboard
   * without the other.
   */
  private val __leaderboardSet: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bits",
      type = UserLeaderboard.type
    ).selections(__bits).build(),
    CompiledField.Builder(
      name = "subGift",
      type = UserLeaderboard.type
    ).selections(__subGift).build()
  )

  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "leaderboardSet",
      type = LeaderboardSet.type
    ).selections(__leaderboardSet).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "settings",
      type = UserSettings.type
    ).condition(listOf(
      CompiledCondition("fetchChannelSettings", false)
    )).selections(__settings).build(),
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).selections(__channel).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder("id", CompiledVariable("channelId")).build()
    )).selections(__user).build()
  )
}
