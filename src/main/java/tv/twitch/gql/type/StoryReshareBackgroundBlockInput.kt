package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Input for the background block of a reshared story.
 *
 */
data class StoryReshareBackgroundBlockInput(
  val anchorType: StoryAnchorTypeInput,
  val placement: Optional<StoryLayerPlacementInput?>,
  val storyID: String,
  val userID: String,
)
