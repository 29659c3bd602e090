/*
 * Has no instance members; its companion builds the Apollo ObjectType for
 * CreateScheduleSegmentError.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CreateScheduleSegmentError {
  companion object {
    val type: ObjectType = ObjectType.Builder("CreateScheduleSegmentError").build()
  }
}
