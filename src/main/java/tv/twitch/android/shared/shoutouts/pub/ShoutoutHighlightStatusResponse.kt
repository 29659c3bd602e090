package tv.twitch.android.shared.shoutouts.pub

/**
 * The viewer's follow and ban state toward a shoutout target, which decides whether the shoutout
 * highlight is shown.
 */
data class ShoutoutHighlightStatusResponse(
    val data: ShoutoutHighlightStatusModel
)
