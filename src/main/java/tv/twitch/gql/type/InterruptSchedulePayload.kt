/*
 * Declares the Apollo descriptor for the GraphQL object type InterruptSchedulePayload.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class InterruptSchedulePayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("InterruptSchedulePayload").build()
  }
}
