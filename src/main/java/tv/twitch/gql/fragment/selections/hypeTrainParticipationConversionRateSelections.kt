/*
 * Compiled selections for one participation conversion rate: a non-null action and source pair
 * with a non-null integer value. It has no nested objects, so unlike most lists here it selects no
 * __typename and no fragments.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.HypeTrainParticipationAction
import tv.twitch.gql.type.HypeTrainParticipationSource

public object hypeTrainParticipationConversionRateSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "action",
      type = HypeTrainParticipationAction.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "source",
      type = HypeTrainParticipationSource.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLInt.type.notNull()
    ).build()
  )
}
