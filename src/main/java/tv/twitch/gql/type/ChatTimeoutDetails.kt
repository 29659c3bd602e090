package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * ChatTimeoutDetails holds information about a user's timeout in a channel they are in
 */
class ChatTimeoutDetails {
  companion object {
    /**
     * Schema metadata only; the builder records just the GraphQL type name here.
     */
    val type: ObjectType = ObjectType.Builder(name = "ChatTimeoutDetails").build()
  }
}
