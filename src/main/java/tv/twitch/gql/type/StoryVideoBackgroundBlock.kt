/*
 * Exposes the GraphQL object type StoryVideoBackgroundBlock, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class StoryVideoBackgroundBlock {

    companion object {

        val type: ObjectType = ObjectType.Builder("StoryVideoBackgroundBlock").build()
    }
}
