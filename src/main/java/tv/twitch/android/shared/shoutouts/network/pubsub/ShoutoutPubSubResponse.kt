/*
 * Pairs a shoutout's data with its receipt time in milliseconds and channel name.
 */
package tv.twitch.android.shared.shoutouts.network.pubsub

data class ShoutoutPubSubResponse(
    val shoutoutDataWrapper: ShoutoutDataWrapper,
    val startedAtTimeMS: Long,
    val channelName: String,
)
