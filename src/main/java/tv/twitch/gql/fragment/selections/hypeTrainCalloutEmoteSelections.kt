/*
 * Selects the id and token of a hype train callout emote; both are nullable, so code reading this
 * fragment must handle either one being null.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString

object hypeTrainCalloutEmoteSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "token",
      type = GraphQLString.type
    ).build()
  )
}
