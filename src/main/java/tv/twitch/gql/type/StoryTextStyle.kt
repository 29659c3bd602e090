/*
 * Holds only a schema object descriptor for StoryTextStyle, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class StoryTextStyle {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "StoryTextStyle").build()
    }
}
