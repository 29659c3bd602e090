/*
 * Input for a clip block, where the slug and zoom option are required.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * clipAssetID has no default, so callers must pass Optional.Absent explicitly to omit it.
 */
data class StoryClipBlockInput(
  val clipAssetID: Optional<String?>,
  val clipSlug: String,
  val zoomOption: StoryClipZoomOptionsInput
)
