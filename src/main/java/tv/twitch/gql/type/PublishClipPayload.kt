/*
 * Holds just the PublishClipPayload schema ObjectType descriptor, created once in the companion
 * object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

// Generated from GraphQL Object
class PublishClipPayload {
    companion object {
        val type: ObjectType = ObjectType.Builder(
            name = "PublishClipPayload"
        ).build()
    }
}
