package tv.twitch.android.models.chat

/**
 * Who is in a channel's chat: the logins in each role and the total count.
 */
data class Chatters(
    val broadcasters: List<String>,
    val moderators: List<String>,
    val vips: List<String>,
    val staff: List<String>,
    val viewers: List<String>,
    val count: Int
)
