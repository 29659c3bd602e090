/*
 * Holds just the schema object type descriptor for StoryContent, with no fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class StoryContent {
    companion object {
        val type: ObjectType = ObjectType.Builder("StoryContent")
                .build()
    }
}
