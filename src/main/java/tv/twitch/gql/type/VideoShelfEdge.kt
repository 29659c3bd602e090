/*
 * Exposes the GraphQL object type named VideoShelfEdge as a shared constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class VideoShelfEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoShelfEdge").build()
  }
}
