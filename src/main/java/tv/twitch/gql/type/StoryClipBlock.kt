package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents a block that displays a Twitch clip.
 */
class StoryClipBlock {
  companion object {
    /**
     * Also a member of the StoryBaseLayerDataBlock union.
     */
    val type: ObjectType = ObjectType.Builder(name = "StoryClipBlock").build()
  }
}
