/*
 * Holds one shared GraphQL ObjectType descriptor named UpdateAutohostSettingsPayload in its
 * companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UpdateAutohostSettingsPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdateAutohostSettingsPayload").build()
  }
}
