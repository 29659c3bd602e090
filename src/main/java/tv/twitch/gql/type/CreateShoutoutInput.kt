/*
 * Carries three required login strings for a shoutout request, none of which has a default.
 */
package tv.twitch.gql.type

data class CreateShoutoutInput(
  val callerLogin: String,
  val channelLogin: String,
  val targetLogin: String,
)
