/*
 * Describes a single user prediction fragment: its id, points staked and won, time, result and
 * acknowledgement flag. It also reaches the predicting user, the chosen outcome and the event. The
 * event's channel is selected through a nested list, so the path is event → channel → id. The
 * lists are declared bottom-up so that each exists before the list that uses it.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PredictionEvent
import tv.twitch.gql.type.PredictionOutcome
import tv.twitch.gql.type.PredictionResult
import tv.twitch.gql.type.User

object CommunityPointsPredictionFragmentSelections {
  /**
   * The user sub-selection takes only the required id and displayName.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __outcome: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * This list must stay above __event, which embeds it, because properties initialize in
   * declaration order.
   */
  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The event is reduced to its id and an optional channel id. Fuller event data comes from other
   * fragments.
   */
  private val __event: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).selections(__channel).build()
  )

  /**
   * Only id, points and predictedAt are non-null. isResultAcknowledged, pointsWon, result and the
   * three nested objects may each be absent.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isResultAcknowledged",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "points",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pointsWon",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "predictedAt",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "result",
      type = PredictionResult.type
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user).build(),
    CompiledField.Builder(
      name = "outcome",
      type = PredictionOutcome.type
    ).selections(__outcome).build(),
    CompiledField.Builder(
      name = "event",
      type = PredictionEvent.type
    ).selections(__event).build()
  )
}
