/*
 * Holds the ObjectType named ActivityFeedEmoteNotFound for use in compiled selections.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ActivityFeedEmoteNotFound {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ActivityFeedEmoteNotFound").build()
  }
}
