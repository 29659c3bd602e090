/*
 * Links a shoutout id to its channel and to a ShoutoutTargetLoginModel target.
 */
package tv.twitch.android.shared.shoutouts.pub

data class ShoutoutModel(
    val shoutoutId: String,
    val channelId: String,
    val channelName: String,
    val targetLogin: ShoutoutTargetLoginModel
)
