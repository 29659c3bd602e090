/*
 * Exposes the GraphQL object type named ViewerQueueInfo as a shared constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ViewerQueueInfo {
  companion object {
    val type: ObjectType = ObjectType.Builder("ViewerQueueInfo").build()
  }
}
