/*
 * Holds an Apollo object type descriptor named SetScheduleReminderPayload, built from its name
 * alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class SetScheduleReminderPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("SetScheduleReminderPayload").build()
  }
}
