/*
 * Holds only the schema object type descriptor for UpdateRaidSettingsPayload; no data fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UpdateRaidSettingsPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdateRaidSettingsPayload").build()
  }
}
