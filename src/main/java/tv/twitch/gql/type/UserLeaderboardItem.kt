/*
 * Holds the GraphQL ObjectType descriptor for one leaderboard entry, with no instance data.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UserLeaderboardItem {
    companion object {
        val type: ObjectType = ObjectType.Builder("UserLeaderboardItem").build()
    }
}
