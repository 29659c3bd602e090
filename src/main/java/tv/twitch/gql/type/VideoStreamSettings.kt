/*
 * Exposes the GraphQL object type named VideoStreamSettings as a shared constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class VideoStreamSettings {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoStreamSettings").build()
  }
}
