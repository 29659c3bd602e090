/*
 * Selects a reaction's non-null type enum and its nullable asset, whose fields come from the
 * reaction asset fragment nested under a ReactionAsset condition.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.ReactionAsset
import tv.twitch.gql.type.ReactionType

public object ReactionAssetMetadataFragmentSelections {
  /**
   * The condition names ReactionAsset, yet possibleTypes lists only Emote, so the fragment applies
   * when __typename is Emote and is skipped for any other value.
   */
  private val __asset: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ReactionAsset",
      possibleTypes = listOf("Emote")
    ).selections(ReactionAssetFragmentSelections.__root).build(),
  )

  public val __root: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "asset",
      type = ReactionAsset.type
    ).selections(__asset).build(),
    CompiledField.Builder(
      name = "type",
      type = ReactionType.type.notNull()
    ).build(),
  )
}
