package tv.twitch.gql.type

/**
 * Input type of CancelUnbanRequest: the id of the unban request to cancel.
 */
data class CancelUnbanRequestInput(
  val id: String
)
