/*
 * Holds only the Apollo ObjectType descriptor for the GraphQL Story type.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents a single story.
 */
class Story {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Story").build()
  }
}
