package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * ChatSettings has the chat configuration for a channel
 */
class ChatSettings {
  companion object {
    /**
     * Schema metadata only; the builder records just the GraphQL type name.
     */
    val type: ObjectType = ObjectType.Builder(name = "ChatSettings").build()
  }
}
