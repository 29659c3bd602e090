/*
 * Exposes the GraphQL object type for a reshared story's background block.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class StoryReshareBackgroundBlock {
  companion object {
    val type: ObjectType = ObjectType.Builder("StoryReshareBackgroundBlock").build()
  }
}
