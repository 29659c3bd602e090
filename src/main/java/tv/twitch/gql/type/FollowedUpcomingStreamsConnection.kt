/*
 * Exposes the schema object type FollowedUpcomingStreamsConnection through one shared companion
 * value.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class FollowedUpcomingStreamsConnection {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("FollowedUpcomingStreamsConnection").build()
  }
}
