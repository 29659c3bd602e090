/*
 * Holds one parsed response block with a required user and an optional placement, each keeping its
 * __typename next to fragment data parsed from that same object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class StoryReshareBackgroundBlock(
  val user: User,
  val placement: Placement?
) : Executable.Data {
  data class User(
    val __typename: String,
    val storyCreatorInfoFragment: StoryCreatorInfoFragment
  )

  data class Placement(
    val __typename: String,
    val storyLayerPlacementFragment: StoryLayerPlacementFragment
  )
}
