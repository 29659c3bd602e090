/*
 * Selects an emote's id and token for chat history, both nullable, as a flat list with no nested
 * selections; ChatMessageParticleSelections spreads it inside its Emote branch.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString

public object ChatHistoryChatEmoteFragmentSelections {
  public val __root: List<CompiledSelection> = listOf(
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
