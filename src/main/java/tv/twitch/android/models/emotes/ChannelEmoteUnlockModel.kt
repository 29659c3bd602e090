/*
 * Holds a channel's subscriber points and unlocked emote count, with optional values for the next
 * unlock.
 */
package tv.twitch.android.models.emotes

data class ChannelEmoteUnlockModel(
    val currentSubscriberPoints: Int,
    val scoreNeededForNextUnlock: Int?,
    val currentEmotesUnlocked: Int,
    val emoteLimitAfterNextUnlock: Int?
)
