/*
 * Exposes the GraphQL object type StreamSession, built from its name only.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class StreamSession {

    companion object {

        val type: ObjectType = ObjectType.Builder("StreamSession").build()
    }
}
