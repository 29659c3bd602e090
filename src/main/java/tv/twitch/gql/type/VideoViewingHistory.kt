/*
 * Exposes the GraphQL object type named VideoViewingHistory as a shared constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class VideoViewingHistory {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoViewingHistory").build()
  }
}
