/*
 * Holds one Apollo ObjectType descriptor named ActivityFeedTextFragment, built once.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ActivityFeedTextFragment {
  companion object {
    val type: ObjectType = ObjectType.Builder("ActivityFeedTextFragment").build()
  }
}
