/*
 * Holds only a static Apollo ObjectType named FollowConnection, built once.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class FollowConnection {
    companion object {
        val type: ObjectType = ObjectType.Builder("FollowConnection").build()
    }
}
