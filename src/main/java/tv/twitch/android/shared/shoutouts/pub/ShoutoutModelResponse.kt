package tv.twitch.android.shared.shoutouts.pub

/**
 * The shoutout shown in the expanded view, as one query returns it.
 */
data class ShoutoutModelResponse(
    val data: ShoutoutModel
)
