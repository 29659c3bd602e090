/*
 * Builds, as an Apollo compiled-selection tree, the shape of a query that looks up a user by the
 * "id" variable and reads that user's channel's prediction events in three groups: active, locked
 * and resolved. The active and locked lists and each resolved edge's node all select the same
 * prediction event fragment through three separate but identical lists. Object properties
 * initialize top to bottom, so leaf lists come first and __root last.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.CommunityPointsPredictionEventFragmentSelections
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PredictionEvent
import tv.twitch.gql.type.PredictionEventConnection
import tv.twitch.gql.type.PredictionEventEdge
import tv.twitch.gql.type.User

public object CommunityPointsPredictionQuerySelections {
  /**
   * __typename is selected so the response type can be matched to possibleTypes before the shared
   * prediction event fragment's fields apply.
   */
  private val __activePredictionEvents: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PredictionEvent",
      possibleTypes = listOf("PredictionEvent")
    ).selections(CommunityPointsPredictionEventFragmentSelections.__root).build()
  )

  private val __lockedPredictionEvents: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PredictionEvent",
      possibleTypes = listOf("PredictionEvent")
    ).selections(CommunityPointsPredictionEventFragmentSelections.__root).build()
  )

  /**
   * Used for each node of the resolved connection rather than for a direct list, which is why it
   * sits under __edges.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PredictionEvent",
      possibleTypes = listOf("PredictionEvent")
    ).selections(CommunityPointsPredictionEventFragmentSelections.__root).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = PredictionEvent.type.notNull()
    ).selections(__node).build()
  )

  /**
   * edges is a non-null list of non-null edges, so a resolved connection that is present always
   * carries a list, possibly empty, and each edge's node is also non-null.
   */
  private val __resolvedPredictionEvents: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = PredictionEventEdge.type.notNull().list().notNull()
    ).selections(__edges).build()
  )

  /**
   * activePredictionEvents and lockedPredictionEvents are nullable plain lists of non-null events,
   * while resolvedPredictionEvents is a nullable connection reached through edges and nodes.
   */
  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "activePredictionEvents",
      type = PredictionEvent.type.notNull().list()
    ).selections(__activePredictionEvents).build(),
    CompiledField.Builder(
      name = "lockedPredictionEvents",
      type = PredictionEvent.type.notNull().list()
    ).selections(__lockedPredictionEvents).build(),
    CompiledField.Builder(
      name = "resolvedPredictionEvents",
      type = PredictionEventConnection.type
    ).selections(__resolvedPredictionEvents).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).selections(__channel).build()
  )

  /**
   * The only public entry point; the "id" argument is read from the operation's variables by name,
   * and user and channel are both nullable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
        CompiledArgument.Builder("id", CompiledVariable("id")).build()
    )).selections(__user).build()
  )
}
