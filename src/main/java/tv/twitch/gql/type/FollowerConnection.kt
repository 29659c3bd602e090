/*
 * Exposes the schema object type FollowerConnection through a shared companion value.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class FollowerConnection {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("FollowerConnection").build()
  }
}
