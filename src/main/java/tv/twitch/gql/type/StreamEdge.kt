/*
 * Exposes the GraphQL object type StreamEdge, built from its name only.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class StreamEdge {

    companion object {

        val type: ObjectType = ObjectType.Builder("StreamEdge").build()
    }
}
