/*
 * Holds only the schema object type descriptor for UpdatePhoneNumberPayload; no data fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UpdatePhoneNumberPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdatePhoneNumberPayload").build()
  }
}
