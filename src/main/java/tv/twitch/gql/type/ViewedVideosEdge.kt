/*
 * Exposes the GraphQL object type named ViewedVideosEdge as a shared constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ViewedVideosEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("ViewedVideosEdge").build()
  }
}
