/*
 * Selects the basic identity of an emote: id, set id, token, asset type and emote type, all plain
 * scalars with no nested selections.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import tv.twitch.gql.type.EmoteAssetType
import tv.twitch.gql.type.EmoteType
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString

object EmoteFragmentSelections {
  /**
   * No field here is marked notNull, so a response may carry any of them as null and consumers
   * must check each one.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "setID",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "token",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "assetType",
      type = EmoteAssetType.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = EmoteType.type
    ).build()
  )
}
