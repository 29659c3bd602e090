/*
 * Exposes the schema object type FollowedUpcomingStreamsEdge through one shared companion value.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class FollowedUpcomingStreamsEdge {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("FollowedUpcomingStreamsEdge").build()
  }
}
