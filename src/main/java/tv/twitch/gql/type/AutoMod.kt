/*
 * Publishes the AutoMod ObjectType descriptor as a single companion-object constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

public class AutoMod {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("AutoMod").build()
  }
}
