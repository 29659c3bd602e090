/*
 * Pairs a channel ID with the viewer ID to take out of its queue.
 */
package tv.twitch.gql.type

public data class RemoveViewerFromRTJQueueInput(
  public val channelID: String,
  public val viewerID: String,
)
