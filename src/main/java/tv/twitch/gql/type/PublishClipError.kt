/*
 * Holds just the PublishClipError schema ObjectType descriptor, built once in the companion
 * object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

// Generated from GraphQL Object
class PublishClipError {
    companion object {
        val type: ObjectType = ObjectType.Builder(
            name = "PublishClipError"
        ).build()
    }
}
