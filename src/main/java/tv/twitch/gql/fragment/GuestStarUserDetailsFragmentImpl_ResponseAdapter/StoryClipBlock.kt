/*
 * Represents a clip block: the clip reference and the clip asset may be null, while the zoom
 * option is always present. Each nested wrapper pairs a typename with its fragment.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.StoryClipZoomOptions

data class StoryClipBlock(
  val clip: Clip?,
  val zoomOption: StoryClipZoomOptions,
  val clipAsset: ClipAsset?
) : Executable.Data {
  data class Clip(
    val __typename: String,
    val clipModelFragment: ClipModelFragment
  )

  data class ClipAsset(
    val __typename: String,
    val clipAssetFragment: ClipAssetFragment
  )
}
