/*
 * Supplies the Apollo ObjectType descriptor for the UserLeaderboardItemEdge GraphQL object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UserLeaderboardItemEdge {
  companion object {
    val type: ObjectType = 
        ObjectType.Builder("UserLeaderboardItemEdge").build()
  }

}
