/*
 * Declares the GraphQL union "WatchFireBehavior", whose only listed member is Breakpoints.type.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

public class WatchFireBehavior {
  public companion object {
    public val type: UnionType = UnionType("WatchFireBehavior", Breakpoints.type)
  }
}
