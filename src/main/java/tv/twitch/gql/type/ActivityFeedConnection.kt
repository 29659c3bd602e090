/*
 * Holds the ObjectType named ActivityFeedConnection for use in compiled selections.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ActivityFeedConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ActivityFeedConnection").build()
  }
}
