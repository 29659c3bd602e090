package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Interactive area of a mention sticker.
 *
 */
class StoryMentionStickerInteractiveArea {
  companion object {
    /**
     * Schema type handle used for type matching; it has no fields here.
     */
    val type: ObjectType = ObjectType.Builder("StoryMentionStickerInteractiveArea").build()
  }
}
