/*
 * Heartbeat mutation arguments; both channelID and status must be supplied, with no defaults.
 */
package tv.twitch.gql.type

data class UpdateRTJHeartbeatInput(
  val channelID: String,
  val status: UpdateRTJHeartbeatStatus,
)
