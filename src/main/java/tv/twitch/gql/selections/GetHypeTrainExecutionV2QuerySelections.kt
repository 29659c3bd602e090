/*
 * Describes a query that reads a channel's hype train state, starting from the user whose id is
 * given as channelId. Selections nest from __root through user and channel into hypeTrain, which
 * splits into the current execution and the approaching phase. Each of these two ends in its own
 * shared fragment, with __typename selected beside it so the response's concrete type can be
 * checked against the fragment's type condition. Because object properties initialize in order,
 * every list is declared below the lists it uses.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.hypeTrainApproachingSelections
import tv.twitch.gql.fragment.selections.hypeTrainExecutionV2Selections
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.HypeTrain
import tv.twitch.gql.type.HypeTrainApproaching
import tv.twitch.gql.type.HypeTrainExecution
import tv.twitch.gql.type.User

public object GetHypeTrainExecutionV2QuerySelections {
  private val execution: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "HypeTrainExecution",
      possibleTypes = listOf(
        "HypeTrainExecution"
      )
    )
    .selections(
      selections = hypeTrainExecutionV2Selections.__root
    )
    .build()
  )

  private val approaching: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "HypeTrainApproaching",
      possibleTypes = listOf(
        "HypeTrainApproaching"
      )
    )
    .selections(
      selections = hypeTrainApproachingSelections.__root
    )
    .build()
  )

  /**
   * execution and approaching are both nullable, so the shape allows either one, both or neither
   * of them to be present.
   */
  private val hypeTrain: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "execution",
      type = HypeTrainExecution.type
    )
    .selections(
      selections = execution
    )
    .build(),
    CompiledField.Builder(
      name = "approaching",
      type = HypeTrainApproaching.type
    )
    .selections(
      selections = approaching
    )
    .build()
  )

  /**
   * hypeTrain is non-null, so whenever a channel comes back its hypeTrain must be there, even
   * though the channel field above it may be null.
   */
  private val channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "hypeTrain",
      type = HypeTrain.type.notNull()
    )
    .selections(
      selections = hypeTrain
    )
    .build()
  )

  private val user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    )
    .selections(
      selections = channel
    )
    .build()
  )

  /**
   * The field argument id is filled from the operation variable channelId, so the user is looked
   * up by the id passed under that name.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    )
    .arguments(
      listOf(
        CompiledArgument.Builder("id", CompiledVariable("channelId"))
        .build()
      )
    )
    .selections(
      selections = user
    )
    .build()
  )
}
