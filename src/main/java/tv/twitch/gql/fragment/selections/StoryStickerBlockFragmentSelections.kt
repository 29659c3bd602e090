/*
 * Selects a sticker block's emote and its layer placement. The emote fields are listed inline. The
 * placement fields come from StoryLayerPlacementFragmentSelections behind a __typename request and
 * a StoryLayerPlacement type condition.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.StoryEmoteToken
import tv.twitch.gql.type.StoryLayerPlacement

public object StoryStickerBlockFragmentSelections {
  /**
   * Same id and emoteCode pair as StoryEmoteTokenSelections, written out directly instead of
   * spread, so no __typename is requested here.
   */
  private val __emote: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "emoteCode",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __placement: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "StoryLayerPlacement",
      possibleTypes = listOf("StoryLayerPlacement")
    ).selections(StoryLayerPlacementFragmentSelections.__root).build()
  )

  /**
   * Both emote and placement are nullable, so a sticker block may come back with neither.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "emote",
      type = StoryEmoteToken.type
    ).selections(__emote).build(),
    CompiledField.Builder(
      name = "placement",
      type = StoryLayerPlacement.type
    ).selections(__placement).build()
  )
}
