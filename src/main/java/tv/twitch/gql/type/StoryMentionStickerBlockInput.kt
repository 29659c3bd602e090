/*
 * Mention sticker layer input; every field defaults to Optional.Absent, so it is left out unless
 * set.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class StoryMentionStickerBlockInput(
  val assetURL: Optional<String?> = Optional.Absent,
  val interactiveArea: Optional<StoryMentionStickerInteractiveAreaInput?> = Optional.Absent,
  val mention: Optional<StoryMentionTokenInput?> = Optional.Absent,
  val placement: Optional<StoryLayerPlacementInput?> = Optional.Absent,
)
