package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A ChatRoomBanStatus holds information about a user's chat ban status.
 */
class ChatRoomBanStatus {
  companion object {
    /**
     * Schema metadata only; the builder records just the GraphQL type name.
     */
    val type: ObjectType = ObjectType.Builder(name = "ChatRoomBanStatus").build()
  }
}
