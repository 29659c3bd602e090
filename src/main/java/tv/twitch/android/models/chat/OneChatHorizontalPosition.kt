/*
 * Left or right placement of One Chat, each with its lowercase tracking string.
 */
package tv.twitch.android.models.chat

enum class OneChatHorizontalPosition(val trackingString: String) {
    Left("left"),
    Right("right")
}
