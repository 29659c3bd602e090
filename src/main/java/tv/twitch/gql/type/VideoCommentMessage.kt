/*
 * Declares the VideoCommentMessage GraphQL object type as an Apollo ObjectType descriptor.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class VideoCommentMessage {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoCommentMessage").build()
  }
}
