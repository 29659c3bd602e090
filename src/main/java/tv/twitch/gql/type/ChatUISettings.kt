package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * ChatUISettings has the ui config for a channel
 */
class ChatUISettings {
  companion object {
    /**
     * Schema metadata only; the builder records just the GraphQL type name.
     */
    val type: ObjectType = ObjectType.Builder(name = "ChatUISettings").build()
  }
}
