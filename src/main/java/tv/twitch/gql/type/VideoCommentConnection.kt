/*
 * Declares the VideoCommentConnection GraphQL object type as an Apollo ObjectType descriptor.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class VideoCommentConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoCommentConnection").build()
  }
}
