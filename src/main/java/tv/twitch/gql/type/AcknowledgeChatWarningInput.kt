/*
 * Input value carrying one required channelID string.
 */
package tv.twitch.gql.type

data class AcknowledgeChatWarningInput(
  val channelID: String
)
