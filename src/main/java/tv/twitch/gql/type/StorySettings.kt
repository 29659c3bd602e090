/*
 * Holds only a schema object descriptor for StorySettings, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class StorySettings {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "StorySettings").build()
    }
}
