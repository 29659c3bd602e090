/*
 * Holds a decoded story base-layer block, meaning its `__typename` plus up to six concrete block
 * variants, each set only when the typename matched that variant.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class StoryBaseLayerDataBlockFragment(
  val __typename: String,
  val storyClipBlock: StoryClipBlock?,
  val storyGradientBackgroundBlock: StoryGradientBackgroundBlock?,
  val storyImageBackgroundBlock: StoryImageBackgroundBlock?,
  val storyTwitchImageBackgroundBlock: StoryTwitchImageBackgroundBlock?,
  val storyReshareBackgroundBlock: StoryReshareBackgroundBlock?,
  val storyVideoBackgroundBlock: StoryVideoBackgroundBlock?
) : Executable.Data
