/*
 * Holds only the schema object type descriptor for UpdateRTJHeartbeatPayload; no data fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UpdateRTJHeartbeatPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdateRTJHeartbeatPayload").build()
  }
}
