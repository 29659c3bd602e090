/*
 * Exposes the GraphQL object type named VideoShelf as a shared constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class VideoShelf {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoShelf").build()
  }
}
