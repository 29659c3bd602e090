/*
 * Exposes only a GraphQL object type descriptor for this payload, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CreateScheduleSegmentPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("CreateScheduleSegmentPayload")
      .build()
  }
}
