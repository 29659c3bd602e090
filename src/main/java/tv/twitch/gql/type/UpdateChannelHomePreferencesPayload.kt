/*
 * Holds one shared GraphQL ObjectType descriptor named UpdateChannelHomePreferencesPayload in its
 * companion object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UpdateChannelHomePreferencesPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdateChannelHomePreferencesPayload").build()
  }
}
