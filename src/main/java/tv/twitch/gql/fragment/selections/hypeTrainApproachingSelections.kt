/*
 * Names the fields an approaching hype train fragment reads, with private sub-lists for its two
 * object-typed fields. levelOneRewards reaches the shared hype train reward selections through an
 * interface fragment.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.HypeTrainApproachingEventsRemaining
import tv.twitch.gql.type.HypeTrainReward

object hypeTrainApproachingSelections {
  /**
   * eventsRemaining is `[HypeTrainApproachingEventsRemaining]` with no notNull, so the list itself
   * and any entry may be null. Each entry that is present must carry both Ints, for example events
   * 3 with secondsRemaining 60.
   */
  private val __eventsRemaining: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "events",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "secondsRemaining",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * possibleTypes names both HypeTrainBadgeReward and HypeTrainEmoteReward. A reward whose
   * `__typename` is either of these gets the shared reward fields, while any other typename yields
   * only `__typename`.
   */
  private val __levelOneRewards: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "HypeTrainReward",
      possibleTypes = listOf("HypeTrainBadgeReward", "HypeTrainEmoteReward")
    ).selections(hypeTrainRewardSelections.__root).build()
  )

  /**
   * participants is `[String!]!`: the list must be present and may hold no null entries, though it
   * may be empty. levelOneRewards has the same shape, built from HypeTrainReward.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "goal",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "creatorColor",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "participants",
      type =
          GraphQLString.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "eventsRemaining",
      type =
          HypeTrainApproachingEventsRemaining.type.list()
    ).selections(__eventsRemaining).build(),
    CompiledField.Builder(
      name = "levelOneRewards",
      type =
          HypeTrainReward.type.notNull().list().notNull()
    ).selections(__levelOneRewards).build(),
    CompiledField.Builder(
      name = "isGoldenKappaTrain",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
