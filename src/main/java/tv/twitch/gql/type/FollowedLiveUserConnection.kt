/*
 * Holds the FollowedLiveUserConnection ObjectType descriptor in a companion object val.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class FollowedLiveUserConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("FollowedLiveUserConnection").build()
  }
}
