package tv.twitch.gql.type

/**
 *  Input type for the setContentTags mutation.
 */
data class SetContentTagsInput(
  val authorID: String,
  val contentID: String,
  val contentType: ContentType,
  val tagIDs: List<String>,
)
