package tv.twitch.gql.type

/**
 * Size of a mention sticker's tappable area, as fractions of the story's width and height.
 */
data class StoryMentionStickerInteractiveAreaInput(
  val width: Double,
  val height: Double
)
