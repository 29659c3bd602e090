/*
 * Compiled selections for one participation entry: non-null source, action and integer quantity,
 * in that order. The shape matches the conversion-rate selections, except that the count field is
 * named quantity rather than value and source comes first.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.HypeTrainParticipationAction
import tv.twitch.gql.type.HypeTrainParticipationSource

public object hypeTrainParticipationSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "source",
      type = HypeTrainParticipationSource.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "action",
      type = HypeTrainParticipationAction.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "quantity",
      type = GraphQLInt.type.notNull()
    ).build()
  )
}
