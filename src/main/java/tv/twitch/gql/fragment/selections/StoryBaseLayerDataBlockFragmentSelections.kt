/*
 * Describes a story base layer block as a choice among six concrete block kinds. It selects
 * __typename, then adds one type-conditioned fragment per kind, and each fragment delegates to
 * that kind's own selection object. Only the branch whose condition matches the returned
 * __typename contributes fields.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString

object StoryBaseLayerDataBlockFragmentSelections {
  /**
   * Each possibleTypes list holds only the type named in its condition, so a block matches at most
   * one branch. A __typename outside these six yields a block with nothing but __typename, and a
   * new block kind needs its own branch here.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "StoryClipBlock",
      possibleTypes = listOf("StoryClipBlock")
    ).selections(StoryClipBlockSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "StoryGradientBackgroundBlock",
      possibleTypes = listOf("StoryGradientBackgroundBlock")
    ).selections(StoryGradientBackgroundBlockSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "StoryImageBackgroundBlock",
      possibleTypes = listOf("StoryImageBackgroundBlock")
    ).selections(StoryImageBackgroundBlockSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "StoryTwitchImageBackgroundBlock",
      possibleTypes = listOf("StoryTwitchImageBackgroundBlock")
    ).selections(StoryTwitchImageBackgroundBlockSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "StoryReshareBackgroundBlock",
      possibleTypes = listOf("StoryReshareBackgroundBlock")
    ).selections(StoryReshareBackgroundBlockSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "StoryVideoBackgroundBlock",
      possibleTypes = listOf("StoryVideoBackgroundBlock")
    ).selections(StoryVideoBackgroundBlockSelections.__root).build()
  )
}
