/*
 * Describes the content of a story: caption tokens, interactive and base layer blocks, a thumbnail
 * URL and a flattened video asset. Every object-typed child follows the same pattern: it selects
 * __typename, then applies one shared fragment's selections under a single type condition, so most
 * of this object wires other selection objects together. The lists may be null as a whole, but
 * they hold non-null elements.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.StoryBaseLayerDataBlock
import tv.twitch.gql.type.StoryInteractiveLayerDataBlock
import tv.twitch.gql.type.StoryTextToken
import tv.twitch.gql.type.VideoAsset
import tv.twitch.gql.type.VideoAssetRendition

object StoryContentFragmentSelections {
  /**
   * Caption elements are read through the StoryTextToken fragment selections.
   */
  private val __caption: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "StoryTextToken",
      possibleTypes = listOf("StoryTextToken")
    ).selections(StoryTextTokenFragmentSelections.__root).build()
  )

  /**
   * Interactive layers are read through their own shared selections, under the
   * StoryInteractiveLayerDataBlock condition.
   */
  private val __interactiveLayers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "StoryInteractiveLayerDataBlock",
      possibleTypes = listOf("StoryInteractiveLayerDataBlock")
    ).selections(StoryInteractiveLayerDataBlockFragmentSelections.__root).build()
  )

  /**
   * Base layer entries go through StoryBaseLayerDataBlockFragmentSelections, which branches again
   * by concrete block type. This path therefore nests two levels of type conditions.
   */
  private val __baseLayer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "StoryBaseLayerDataBlock",
      possibleTypes = listOf("StoryBaseLayerDataBlock")
    ).selections(StoryBaseLayerDataBlockFragmentSelections.__root).build()
  )

  /**
   * Renditions reuse the rendition selections, in which url, width and height are all nullable.
   */
  private val __renditions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "VideoAssetRendition",
      possibleTypes = listOf("VideoAssetRendition")
    ).selections(VideoAssetRenditionFragmentSelections.__root).build()
  )

  /**
   * The flattened asset holds a nullable thumbnail URL next to its nullable list of renditions.
   */
  private val __flattenedAsset: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "thumbnailURL",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "renditions",
      type = VideoAssetRendition.type.notNull().list()
    ).selections(__renditions).build()
  )

  /**
   * Only thumbnailAssetURL and flattenedAsset are single values. The other three fields are lists
   * of non-null elements, and any of those lists may itself be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "caption",
      type = StoryTextToken.type.notNull().list()
    ).selections(__caption).build(),
    CompiledField.Builder(
      name = "interactiveLayers",
      type = StoryInteractiveLayerDataBlock.type.notNull().list()
    ).selections(__interactiveLayers).build(),
    CompiledField.Builder(
      name = "baseLayer",
      type = StoryBaseLayerDataBlock.type.notNull().list()
    ).selections(__baseLayer).build(),
    CompiledField.Builder(
      name = "thumbnailAssetURL",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "flattenedAsset",
      type = VideoAsset.type
    ).selections(__flattenedAsset).build()
  )
}
