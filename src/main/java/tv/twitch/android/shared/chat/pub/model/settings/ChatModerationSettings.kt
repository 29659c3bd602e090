/*
 * Holds a channel's chat restrictions: follower-only and slow-mode durations plus emote-only and
 * subscriber-only flags.
 */
package tv.twitch.android.shared.chat.pub.model.settings

data class ChatModerationSettings(
    val followersOnlyDurationMinutes: Int?,
    val slowModeDurationSeconds: Int,
    val isEmoteOnly: Boolean,
    val isSubscribersOnly: Boolean,
)
