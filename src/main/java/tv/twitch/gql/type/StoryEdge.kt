/*
 * Provides only the schema object type descriptor for StoryEdge, without fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class StoryEdge {
    companion object {
        val type: ObjectType = ObjectType.Builder("StoryEdge")
                .build()
    }
}
