/*
 * Exposes the GraphQL object type named VideoEdge as a shared constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class VideoEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoEdge").build()
  }
}
