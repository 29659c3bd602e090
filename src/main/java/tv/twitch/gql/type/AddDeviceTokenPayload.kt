/*
 * Names the AddDeviceTokenPayload schema object as an Apollo ObjectType with no fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class AddDeviceTokenPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("AddDeviceTokenPayload").build()
  }
}
