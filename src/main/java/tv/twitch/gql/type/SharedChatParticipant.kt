/*
 * Holds an Apollo object type descriptor named SharedChatParticipant, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class SharedChatParticipant {
  companion object {
    val type: ObjectType = ObjectType.Builder("SharedChatParticipant").build()
  }
}
