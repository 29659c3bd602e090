/*
 * Holds one shared GraphQL ObjectType descriptor named UpdateChatColorPayload in its companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UpdateChatColorPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdateChatColorPayload").build()
  }
}
