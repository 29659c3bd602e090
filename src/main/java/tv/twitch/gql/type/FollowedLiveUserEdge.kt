/*
 * Companion val exposes the Apollo ObjectType built for FollowedLiveUserEdge.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class FollowedLiveUserEdge {
    companion object {
        val type: ObjectType = ObjectType.Builder("FollowedLiveUserEdge").build()
    }
}
