/*
 * Holds one shared GraphQL ObjectType descriptor named UpdateBroadcastSettingsPayload in its
 * companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UpdateBroadcastSettingsPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdateBroadcastSettingsPayload").build()
  }
}
