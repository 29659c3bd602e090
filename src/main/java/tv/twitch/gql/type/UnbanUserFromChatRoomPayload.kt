/*
 * Exposes one ObjectType descriptor named UnbanUserFromChatRoomPayload, built once in the
 * companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UnbanUserFromChatRoomPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("UnbanUserFromChatRoomPayload").build()
  }
}
