/*
 * Declares the Apollo descriptor for the GraphQL interface type InterruptScheduleError.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.InterfaceType

class InterruptScheduleError {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("InterruptScheduleError").build()
  }
}
