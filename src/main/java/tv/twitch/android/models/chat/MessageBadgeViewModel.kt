/*
 * Pairs a chat badge name with its badge URL string.
 */
package tv.twitch.android.models.chat

data class MessageBadgeViewModel(val name: String, val badgeUrl: String)
