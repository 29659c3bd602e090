/*
 * Declares a schema union of three block kinds for interactive story layers. It is built from each
 * member's companion type, so reading this type initializes those companions first.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

class StoryInteractiveLayerDataBlock {
    companion object {
        val type: UnionType = UnionType("StoryInteractiveLayerDataBlock",
                StoryMentionStickerBlock.type,
                StoryStickerBlock.type,
                StoryTextBlock.type
            )
    }
}
