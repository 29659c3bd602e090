/*
 * Holds a mention sticker block: its required asset URL, plus an optional mention carrying a user
 * name and creator info, an optional placement wrapping the shared placement fragment, and an
 * optional interactive area size.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class StoryMentionStickerBlockFragment(
    val mention: Mention?,
    val assetURL: String,
    val placement: Placement?,
    val interactiveArea: InteractiveArea?,
) : Executable.Data {
  data class Mention(
      val userName: String,
      val mentionedUser: MentionedUser?,
  )

  data class MentionedUser(
      val __typename: String,
      val storyCreatorInfoFragment: StoryCreatorInfoFragment,
  )

  data class Placement(
      val __typename: String,
      val storyLayerPlacementFragment: StoryLayerPlacementFragment,
  )

  data class InteractiveArea(
      val width: Double,
      val height: Double,
  )
}
