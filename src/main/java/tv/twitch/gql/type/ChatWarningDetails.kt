package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * ChatWarningDetails holds information about a user's warning in a channel they are in
 */
class ChatWarningDetails {
  companion object {
    /**
     * Schema metadata only; the builder records just the GraphQL type name here.
     */
    val type: ObjectType = ObjectType.Builder(name = "ChatWarningDetails").build()
  }
}
