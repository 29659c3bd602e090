package tv.twitch.gql.type

/**
 * Input type of AcknowledgeUnbanRequest: the id of the unban request to acknowledge.
 */
data class AcknowledgeUnbanRequestInput(
  val id: String
)
