/*
 * Models a video background block whose optional placement pairs a __typename with the layer
 * placement fragment's fields.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class StoryVideoBackgroundBlock(
  val placement: Placement?
) : Executable.Data {
  data class Placement(
    val __typename: String,
    val storyLayerPlacementFragment: StoryLayerPlacementFragment
  )
}
