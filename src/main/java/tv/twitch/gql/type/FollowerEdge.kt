/*
 * Exposes the schema object type FollowerEdge through a shared companion value.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class FollowerEdge {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("FollowerEdge").build()
  }
}
