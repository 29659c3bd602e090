/*
 * Carries a channel ID, title and URL, all required, for creating a social media entry.
 */
package tv.twitch.gql.type

data class CreateSocialMediaInput(
  val channelID: String,
  val title: String,
  val url: String,
)
