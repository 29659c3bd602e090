/*
 * Exposes the GraphQL object type named Stream, built with no declared fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class Stream {

    companion object {

        val type: ObjectType = ObjectType.Builder("Stream").build()
    }
}
