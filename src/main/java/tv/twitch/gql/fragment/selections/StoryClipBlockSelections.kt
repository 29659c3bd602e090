/*
 * Describes a story clip block: a nullable clip read through the shared clip model selections, a
 * required zoom option, and a nullable clip asset read through the clip asset selections.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Clip
import tv.twitch.gql.type.ClipAsset
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.StoryClipZoomOptions

object StoryClipBlockSelections {
  /**
   * __typename is selected so the Clip condition can be matched before the model's fields are
   * applied. __clipAsset below follows the same pattern for ClipAsset.
   */
  private val __clip: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Clip",
      possibleTypes = listOf("Clip")
    ).selections(ClipModelFragmentSelections.__root).build()
  )

  private val __clipAsset: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ClipAsset",
      possibleTypes = listOf("ClipAsset")
    ).selections(ClipAssetFragmentSelections.__root).build()
  )

  /**
   * zoomOption is the only non-null field, so a block with neither a clip nor an asset still
   * carries its zoom setting.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "clip",
      type = Clip.type
    ).selections(__clip).build(),
    CompiledField.Builder(
      name = "zoomOption",
      type = StoryClipZoomOptions.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "clipAsset",
      type = ClipAsset.type
    ).selections(__clipAsset).build()
  )
}
