/*
 * Only exposes the GraphQL object type descriptor for story permissions.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Permissions for the story.
 *
 */
class StoryPermissions {
  companion object {
    val type: ObjectType = ObjectType.Builder("StoryPermissions").build()
  }
}
