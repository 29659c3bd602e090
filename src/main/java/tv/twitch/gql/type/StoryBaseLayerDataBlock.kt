/*
 * Declares the GraphQL union of the six block object types that may serve as a story's base layer.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

/**
 * Represents the block acting as a story's base layer.
 */
class StoryBaseLayerDataBlock {
  companion object {
    /**
     * Each member is taken from that block class's companion type descriptor.
     */
    val type: UnionType = UnionType(
        "StoryBaseLayerDataBlock",
        StoryClipBlock.type,
        StoryGradientBackgroundBlock.type,
        StoryImageBackgroundBlock.type,
        StoryReshareBackgroundBlock.type,
        StoryTwitchImageBackgroundBlock.type,
        StoryVideoBackgroundBlock.type
    )
  }
}
