/*
 * Declares the Apollo ObjectType descriptor for the FollowedGameConnection GraphQL type.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class FollowedGameConnection {
    companion object {
        val type: ObjectType = ObjectType.Builder("FollowedGameConnection").build()
    }
}
