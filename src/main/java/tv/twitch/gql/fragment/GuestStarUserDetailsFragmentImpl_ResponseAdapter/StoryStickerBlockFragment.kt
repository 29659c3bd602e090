/*
 * Holds a sticker block with an optional emote, given by id and code, and an optional placement
 * that keeps __typename beside its fragment data.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class StoryStickerBlockFragment(
  val emote: Emote?,
  val placement: Placement?
) : Executable.Data {
  data class Emote(
    val id: String,
    val emoteCode: String
  )

  data class Placement(
    val __typename: String,
    val storyLayerPlacementFragment: StoryLayerPlacementFragment
  )
}
