/*
 * Companion object builds the Apollo ObjectType named FollowEdge a single time.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class FollowEdge {
    companion object {
        val type: ObjectType = ObjectType.Builder("FollowEdge").build()
    }
}
