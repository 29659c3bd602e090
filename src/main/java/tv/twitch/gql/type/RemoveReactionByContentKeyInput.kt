/*
 * Mutation input that keys a reaction removal by channel, content ID and ReactionsContentType.
 */
package tv.twitch.gql.type

public data class RemoveReactionByContentKeyInput(
  public val channelID: String,
  public val contentID: String,
  public val contentType: ReactionsContentType,
)
