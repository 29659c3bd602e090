/*
 * Declares the Apollo descriptor for the GraphQL object type LeaderboardSet.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class LeaderboardSet {
  companion object {
    val type: ObjectType = ObjectType.Builder("LeaderboardSet").build()
  }
}
