/*
 * Describes GraphQL object TimeBasedDrop, registered as implementing the DropType interface.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class TimeBasedDrop {
  companion object {
    val type: ObjectType = ObjectType.Builder("TimeBasedDrop").interfaces(listOf(DropType.type)).build()
  }
}
