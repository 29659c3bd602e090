package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Layers carrying interactive overlays (text boxes, stickers, etc.) that
 * appear in the story.
 *
 */
data class StoryInteractiveLayerInput(
  val mentionStickerLayer: Optional<StoryMentionStickerBlockInput?> = Optional.Absent,
  /**
   * Sticker layer on the story.
   *
   */
  val stickerLayer: Optional<StoryStickerBlockInput?> = Optional.Absent,
  /**
   * Text layers on the story.
   *
   */
  val textLayer: Optional<StoryTextBlockInput?> = Optional.Absent,
)
