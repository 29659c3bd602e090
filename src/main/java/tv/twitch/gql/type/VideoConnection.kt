/*
 * Declares the VideoConnection GraphQL object type as an Apollo ObjectType descriptor.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class VideoConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoConnection").build()
  }
}
