/*
 * Selects where a story layer sits: scale, x and y position, rotation, stacking order and optional
 * relative size.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLFloat
import tv.twitch.gql.type.GraphQLInt

public object StoryLayerPlacementFragmentSelections {
  /**
   * scale, positionX, positionY and rotation are non-null floats and zIndex a non-null int; only
   * relativeWidth and relativeHeight may be missing. The mention sticker, reshare background and
   * sticker selections spread this root under a StoryLayerPlacement condition.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "scale",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "positionX",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "positionY",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "rotation",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "zIndex",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "relativeWidth",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "relativeHeight",
      type = GraphQLFloat.type
    ).build()
  )
}
