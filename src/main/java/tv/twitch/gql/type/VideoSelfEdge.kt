/*
 * Exposes the GraphQL object type named VideoSelfEdge as a shared constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class VideoSelfEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoSelfEdge").build()
  }
}
