package tv.twitch.gql.type

/**
 * Carries the required list of ids for the ReadNotificationsInput input object.
 */
data class ReadNotificationsInput(
  val ids: List<String>
)
