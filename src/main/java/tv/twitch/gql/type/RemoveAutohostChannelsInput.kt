/*
 * Bundles a user ID with the list of channel IDs to remove, as mutation input.
 */
package tv.twitch.gql.type

public data class RemoveAutohostChannelsInput(
  public val channelIDs: List<String>,
  public val userID: String,
)
