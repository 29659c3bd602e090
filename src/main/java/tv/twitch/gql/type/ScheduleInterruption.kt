package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Data on why the schedule is interrupted for some period of time.
 */
class ScheduleInterruption {
  companion object {
    /**
     * Holds only the schema type name; the class has no fields or instances of its own.
     */
    val type: ObjectType = ObjectType.Builder("ScheduleInterruption").build()
  }
}
