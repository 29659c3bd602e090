/*
 * Holds only a schema object descriptor for StoryTextBlock, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class StoryTextBlock {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "StoryTextBlock").build()
    }
}
