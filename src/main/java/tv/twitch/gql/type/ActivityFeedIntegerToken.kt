/*
 * Holds one Apollo ObjectType descriptor named ActivityFeedIntegerToken, built once.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ActivityFeedIntegerToken {
  companion object {
    val type: ObjectType = ObjectType.Builder("ActivityFeedIntegerToken").build()
  }
}
