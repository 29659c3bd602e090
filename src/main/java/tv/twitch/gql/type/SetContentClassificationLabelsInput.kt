package tv.twitch.gql.type

/**
 *  Input type for the setContentClassificationLabels mutation.
 */
data class SetContentClassificationLabelsInput(
  val contentClassificationLabels: List<SetContentClassificationLabelToUpdateInput>,
  val contentID: String,
  val contentType: ContentClassificationLabelContentType,
)
