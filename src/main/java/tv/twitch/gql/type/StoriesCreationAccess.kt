package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Specifies whether and how a user can create or delete stories.
 */
class StoriesCreationAccess {
  companion object {
    /**
     * Carries only the type name, with no fields or interfaces attached.
     */
    val type: ObjectType = ObjectType.Builder(name = "StoriesCreationAccess").build()
  }
}
