/*
 * Carries the input for a story's base layer, with one optional field for each clip or background
 * block kind.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent, which leaves it out of the sent input;
 * Optional.Present(null) sends an explicit null instead.
 */
data class StoryBaseLayerInput(
  val clip: Optional<StoryClipBlockInput?> = Optional.Absent,
  val gradientBackground: Optional<StoryGradientBackgroundBlockInput?> = Optional.Absent,
  val imageBackground: Optional<StoryImageBackgroundBlockInput?> = Optional.Absent,
  val reshareBackground: Optional<StoryReshareBackgroundBlockInput?> = Optional.Absent,
  val twitchImageBackground: Optional<StoryTwitchImageBackgroundBlockInput?> = Optional.Absent,
  val videoAssetBackground: Optional<StoryVideoAssetBackgroundBlockInput?> = Optional.Absent
)
