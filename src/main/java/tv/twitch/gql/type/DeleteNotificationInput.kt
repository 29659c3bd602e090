package tv.twitch.gql.type

/**
 * Input type of deleteNotification: the id of the notification to delete.
 */
data class DeleteNotificationInput(
  val id: String
)
