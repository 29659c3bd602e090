/*
 * Declares the Video GraphQL object type as an Apollo ObjectType descriptor.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class Video {
  companion object {
    val type: ObjectType = ObjectType.Builder("Video").build()
  }
}
