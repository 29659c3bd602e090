/*
 * Gives Apollo code the ObjectType descriptor named FollowUserPayload.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class FollowUserPayload {
    companion object {
        val type: ObjectType = ObjectType.Builder("FollowUserPayload").build()
    }
}
