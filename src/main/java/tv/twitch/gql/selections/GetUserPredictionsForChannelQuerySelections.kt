/*
 * Describes a query that looks up a user by the id variable, then goes to that user's channel and
 * through its self edge to recentPredictions, each of which is filled by a shared prediction
 * fragment. The chain runs from __root through user, channel and self to recentPredictions, and
 * every link on the way is nullable, so the chain stops with null at the first level that is
 * missing. Because object properties initialize from top to bottom, each list is declared above
 * the list that nests it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.CommunityPointsPredictionFragmentSelections
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.ChannelSelfEdge
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Prediction
import tv.twitch.gql.type.User

public object GetUserPredictionsForChannelQuerySelections {
  /**
   * __typename is selected beside the fragment so each prediction's concrete type can be checked
   * against the Prediction type condition before the fragment's fields are applied.
   */
  private val recentPredictions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Prediction",
      possibleTypes = listOf(
        "Prediction"
      )
    )
    .selections(
      selections = CommunityPointsPredictionFragmentSelections.__root
    )
    .build()
  )

  /**
   * recentPredictions may be null as a list, but none of its entries may be null.
   */
  private val self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recentPredictions",
      type = Prediction.type.notNull().list()
    )
    .selections(
      selections = recentPredictions
    )
    .build()
  )

  private val channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "self",
      type = ChannelSelfEdge.type
    )
    .selections(
      selections = self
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
   * Here the field argument and the operation variable share the name id.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    )
    .arguments(
      listOf(
        CompiledArgument.Builder("id", CompiledVariable("id"))
        .build()
      )
    )
    .selections(
      selections = user
    )
    .build()
  )
}
