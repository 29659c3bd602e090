/*
 * Selects only the optional placement of a story video background block, reusing the shared layer
 * placement fragment through a nested selection list.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.StoryLayerPlacement

public object StoryVideoBackgroundBlockSelections {
  /**
   * Same shape as the placement selection in StoryTextBlockFragmentSelections; __typename is
   * requested so the StoryLayerPlacement fragment can be matched.
   */
  private val placement: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
        CompiledFragment.Builder(
                typeCondition = "StoryLayerPlacement",
                possibleTypes = listOf("StoryLayerPlacement")
            ).selections(selections = StoryLayerPlacementFragmentSelections.__root)
            .build()
  )

  /**
   * placement has no notNull, so a block without placement gives null here and its nested
   * selections are not read.
   */
  public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "placement",
                type = StoryLayerPlacement.type
            ).selections(placement)
            .build()
  )
}
