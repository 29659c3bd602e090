/*
 * Exposes the Apollo ObjectType descriptor for DeleteSchedulePayload through its companion object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class DeleteSchedulePayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("DeleteSchedulePayload").build()
  }
}
