/*
 * Declares the GraphQL union StoryTextToken, whose possible members are the emote, mention and
 * plain-text story token object types.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

class StoryTextToken {

    companion object {

        val type: UnionType = UnionType(
            "StoryTextToken",
            *arrayOf(
                StoryEmoteToken.type,
                StoryMentionToken.type,
                StoryPlainTextToken.type
        ))
    }
}
