package tv.twitch.gql.type

/**
 *  Input type representing a single entry of a batch of content label bulk updates.
 */
data class SetContentClassificationLabelToUpdateInput(
  val contentClassificationLabelID: String,
  val isEnabled: Boolean,
)
