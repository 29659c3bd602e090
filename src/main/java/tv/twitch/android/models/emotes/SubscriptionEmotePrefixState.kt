/*
 * Enumerates the five states that an emote prefix can report.
 */
package tv.twitch.android.models.emotes

enum class SubscriptionEmotePrefixState {
    UNKNOWN,
    UNSET,
    ACTIVE,
    REJECTED,
    PENDING,
}
