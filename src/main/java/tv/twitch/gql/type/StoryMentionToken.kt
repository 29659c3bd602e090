package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A mention token inside story text.
 *
 */
class StoryMentionToken {
  companion object {
    /**
     * Schema type handle; tokens are sent using StoryMentionTokenInput instead.
     */
    val type: ObjectType = ObjectType.Builder("StoryMentionToken").build()
  }
}
