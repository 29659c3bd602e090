/*
 * Exposes the GraphQL object type StreamKeyError, the other StreamKeyResult union member.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class StreamKeyError {

    companion object {

        val type: ObjectType = ObjectType.Builder("StreamKeyError").build()
    }
}
