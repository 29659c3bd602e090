/*
 * Mentioned user, identified by a required, non-null ID and name.
 */
package tv.twitch.gql.type

data class StoryMentionTokenInput(
  val userID: String,
  val userName: String,
)
