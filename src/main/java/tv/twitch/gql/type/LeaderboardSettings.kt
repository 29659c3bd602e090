/*
 * Declares the Apollo descriptor for the GraphQL object type LeaderboardSettings.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class LeaderboardSettings {
  companion object {
    val type: ObjectType = ObjectType.Builder("LeaderboardSettings").build()
  }
}
