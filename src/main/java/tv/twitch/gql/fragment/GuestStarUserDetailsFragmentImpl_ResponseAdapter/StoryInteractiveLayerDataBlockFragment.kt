/*
 * Holds one story layer data block: its GraphQL __typename plus whichever of three block fragments
 * its type matched, with the rest left null.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class StoryInteractiveLayerDataBlockFragment(
    val __typename: String,
    val storyTextBlockFragment: StoryTextBlockFragment?,
    val storyStickerBlockFragment: StoryStickerBlockFragment?,
    val storyMentionStickerBlockFragment: StoryMentionStickerBlockFragment?,
) : Executable.Data
