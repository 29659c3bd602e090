package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Placement and transformation metadata for a story layer.
 *
 */
class StoryLayerPlacement {
  companion object {
    /**
     * Schema type handle only; placement values are sent through StoryLayerPlacementInput.
     */
    val type: ObjectType = ObjectType.Builder("StoryLayerPlacement").build()
  }
}
