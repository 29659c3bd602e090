/*
 * Declares the Apollo descriptor for the GraphQL object type LeaveRaidPayload.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class LeaveRaidPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("LeaveRaidPayload").build()
  }
}
