package tv.twitch.gql.type

/**
 * Identifies one piece of content whose reactions are asked for: its id and its content type.
 */
data class ReactionsContentKey(
  val contentId: String,
  val contentType: ReactionsContentType
)
