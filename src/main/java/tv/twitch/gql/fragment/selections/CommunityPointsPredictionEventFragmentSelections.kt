/*
 * Describes a prediction event fragment: its id, timestamps, window length, status and title, plus
 * a few nested objects. The channel and the winning outcome contribute only their ids. The creator
 * is taken through a User type condition, and each outcome delegates to
 * CommunityPointsPredictionOutcomeFragment. Private lists precede __root because object properties
 * initialize in declaration order.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PredictionEventActor
import tv.twitch.gql.type.PredictionEventStatus
import tv.twitch.gql.type.PredictionOutcome

object CommunityPointsPredictionEventFragmentSelections {
  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Inline sub-selection for a creator that is a User. It takes only displayName and id, both
   * non-null.
   */
  private val __onUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * createdBy is a PredictionEventActor whose __typename decides whether the User fields apply.
   * Any other actor type keeps only __typename.
   */
  private val __createdBy: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    ).selections(__onUser).build()
  )

  /**
   * Each outcome is checked against the PredictionOutcome condition before the outcome fragment's
   * fields are read.
   */
  private val __outcomes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PredictionOutcome",
      possibleTypes = listOf("PredictionOutcome")
    ).selections(CommunityPointsPredictionOutcomeFragmentSelections.__root).build()
  )

  /**
   * winningOutcome is nullable in __root and only its id is selected. Full outcome data has to be
   * matched from outcomes by that id.
   */
  private val __winningOutcome: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Nullable here are channel, createdBy, endedAt and winningOutcome. outcomes is
   * [PredictionOutcome!]!, a required list with no null entries.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).selections(__channel).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createdBy",
      type = PredictionEventActor.type
    ).selections(__createdBy).build(),
    CompiledField.Builder(
      name = "endedAt",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "outcomes",
      type = PredictionOutcome.type.notNull().list().notNull()
    ).selections(__outcomes).build(),
    CompiledField.Builder(
      name = "predictionWindowSeconds",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = PredictionEventStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "winningOutcome",
      type = PredictionOutcome.type
    ).selections(__winningOutcome).build()
  )
}
