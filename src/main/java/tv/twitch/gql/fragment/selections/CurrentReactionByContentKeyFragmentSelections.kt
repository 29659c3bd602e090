/*
 * Selects the current reaction for a content key: its id and content type, plus an optional
 * reaction object whose fields come from the reaction asset metadata fragment.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.ReactionAssetMetadata
import tv.twitch.gql.type.ReactionsContentType

object CurrentReactionByContentKeyFragmentSelections {
  /**
   * __typename is listed before the fragment so the runtime knows the concrete type and applies
   * the fragment only when it equals ReactionAssetMetadata.
   */
  private val __reaction: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ReactionAssetMetadata",
      possibleTypes = listOf("ReactionAssetMetadata")
    ).selections(ReactionAssetMetadataFragmentSelections.__root).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = ReactionsContentType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "reaction",
      type = ReactionAssetMetadata.type
    ).selections(__reaction).build()
  )
}
