/*
 * Exposes only the schema object type named StoryConnection, with no fields built.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class StoryConnection {
    companion object {
        val type: ObjectType = ObjectType.Builder("StoryConnection")
                .build()
    }
}
