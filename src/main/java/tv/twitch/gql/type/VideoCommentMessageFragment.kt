/*
 * Declares the VideoCommentMessageFragment GraphQL object type as an Apollo ObjectType descriptor.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class VideoCommentMessageFragment {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoCommentMessageFragment").build()
  }
}
