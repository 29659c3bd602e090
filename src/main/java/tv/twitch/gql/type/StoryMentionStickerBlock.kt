/*
 * Exposes the GraphQL object type for a story mention sticker block.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class StoryMentionStickerBlock {
  companion object {
    val type: ObjectType = ObjectType.Builder("StoryMentionStickerBlock").build()
  }
}
