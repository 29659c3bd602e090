/*
 * Follow and ban times stay as nullable unparsed strings beside a canFollow flag.
 */
package tv.twitch.android.shared.shoutouts.pub

data class ShoutoutHighlightStatusModel(
    val followedAtTime: String?,
    val canFollow: Boolean,
    val bannedAtTime: String?
)
