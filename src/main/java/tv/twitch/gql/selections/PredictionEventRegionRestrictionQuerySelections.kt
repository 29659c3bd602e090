/*
 * Selects the restriction field of the prediction event whose id comes from the id variable,
 * reached through the event's self edge. The nesting runs __root to __predictionEvent to __self,
 * and each list must stay declared above the one that reads it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.PredictionEvent
import tv.twitch.gql.type.PredictionEventSelfEdge
import tv.twitch.gql.type.UserPredictionEventRestriction

public object PredictionEventRegionRestrictionQuerySelections {
  /**
   * restriction has no sub-selections, so it is read as a leaf value, and it may be null because
   * its type lacks notNull.
   */
  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "restriction",
      type = UserPredictionEventRestriction.type
    ).build()
  )

  private val __predictionEvent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "self",
      type = PredictionEventSelfEdge.type
    ).selections(
      selections = __self
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "predictionEvent",
      type = PredictionEvent.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      ).build()
    )).selections(
      selections = __predictionEvent
    ).build()
  )
}
