/*
 * Supplies the Apollo ObjectType descriptor for the UserLeaderboardItemConnection GraphQL object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UserLeaderboardItemConnection {
  companion object {
    val type: ObjectType = 
        ObjectType.Builder("UserLeaderboardItemConnection").build()
  }

}
