/*
 * Request input naming an emote; both the code and the ID are required non-null strings.
 */
package tv.twitch.gql.type

data class StoryEmoteTokenInput(
    val emoteCode: String,
    val emoteID: String
)
