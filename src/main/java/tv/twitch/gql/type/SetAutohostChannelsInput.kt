package tv.twitch.gql.type

/**
 *  Input type for the setAutohostChannels mutation.
 */
data class SetAutohostChannelsInput(
  val channelIDs: List<String>,
  val userID: String,
)
