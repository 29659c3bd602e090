package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Error from banning a user from a chat room
 */
public class BanUserFromChatRoomError {
  /**
   * Only the schema type name; error fields come from selections.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder("BanUserFromChatRoomError").build()
  }
}
