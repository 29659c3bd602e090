/*
 * Exposes the GraphQL object type StoryTwitchImageBackgroundBlock, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class StoryTwitchImageBackgroundBlock {

    companion object {

        val type: ObjectType = ObjectType.Builder("StoryTwitchImageBackgroundBlock").build()
    }
}
