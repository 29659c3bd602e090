/*
 * Holds an Apollo object type descriptor named SharedChatSession, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class SharedChatSession {
  companion object {
    val type: ObjectType = ObjectType.Builder("SharedChatSession").build()
  }
}
