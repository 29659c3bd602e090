/*
 * Exposes the Apollo object type descriptor for the GraphQL StoriesViewAccess type.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class StoriesViewAccess {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "StoriesViewAccess").build()
  }
}
