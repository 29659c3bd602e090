/*
 * Provides solely the schema object type descriptor for StoryImageBackgroundBlock, with no fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class StoryImageBackgroundBlock {
    companion object {
        val type: ObjectType = ObjectType.Builder("StoryImageBackgroundBlock")
                .build()
    }
}
