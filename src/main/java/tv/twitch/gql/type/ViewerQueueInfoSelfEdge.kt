/*
 * Exposes the GraphQL object type named ViewerQueueInfoSelfEdge as a shared constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ViewerQueueInfoSelfEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("ViewerQueueInfoSelfEdge").build()
  }
}
