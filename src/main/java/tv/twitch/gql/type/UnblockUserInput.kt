/*
 * Wraps the required targetUserID string in an input value that has data-class equality.
 */
package tv.twitch.gql.type

data class UnblockUserInput(
  val targetUserID: String,
)
