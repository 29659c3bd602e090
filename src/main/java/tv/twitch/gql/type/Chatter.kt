package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Chatter represent the chat user info.
 */
class Chatter {
  companion object {
    /**
     * Schema metadata only; the builder records just the GraphQL type name.
     */
    val type: ObjectType = ObjectType.Builder(name = "Chatter").build()
  }
}
