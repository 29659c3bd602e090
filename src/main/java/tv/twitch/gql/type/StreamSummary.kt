/*
 * Exposes the GraphQL object type StreamSummary, built from its name only.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class StreamSummary {

    companion object {

        val type: ObjectType = ObjectType.Builder("StreamSummary").build()
    }
}
