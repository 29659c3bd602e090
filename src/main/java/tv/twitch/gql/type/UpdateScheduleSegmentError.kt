/*
 * Carries only a companion ObjectType built from its name; instances hold no data.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UpdateScheduleSegmentError {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdateScheduleSegmentError").build()
  }
}
