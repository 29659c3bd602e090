/*
 * Publishes the Badge ObjectType descriptor as one companion-object constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Badge type
 */
public class Badge {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Badge").build()
  }
}
