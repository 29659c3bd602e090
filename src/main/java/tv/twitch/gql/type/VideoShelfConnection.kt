/*
 * Exposes the GraphQL object type named VideoShelfConnection as a shared constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class VideoShelfConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoShelfConnection").build()
  }
}
