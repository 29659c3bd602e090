/*
 * Exposes the Apollo schema descriptor for the GraphQL object type Tag.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class Tag {
  companion object {
    val type: ObjectType = ObjectType.Builder("Tag").build()
  }
}
