/*
 * Exposes the GraphQL object type StreamKey, one of StreamKeyResult's two members.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class StreamKey {

    companion object {

        val type: ObjectType = ObjectType.Builder("StreamKey").build()
    }
}
