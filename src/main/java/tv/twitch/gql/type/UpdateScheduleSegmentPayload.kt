/*
 * Exposes only a named ObjectType in its companion; instances carry no data.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UpdateScheduleSegmentPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdateScheduleSegmentPayload").build()
  }
}
