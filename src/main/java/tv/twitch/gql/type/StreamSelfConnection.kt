/*
 * Exposes the GraphQL object type StreamSelfConnection, built from its name only.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class StreamSelfConnection {

    companion object {

        val type: ObjectType = ObjectType.Builder("StreamSelfConnection").build()
    }
}
