/*
 * Exposes the GraphQL object type StreamConnection, built from its name only.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class StreamConnection {

    companion object {

        val type: ObjectType = ObjectType.Builder("StreamConnection").build()
    }
}
