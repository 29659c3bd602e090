/*
 * Lists the categories an emote can belong to, with OTHER as fallback.
 */
package tv.twitch.android.models.emotes

enum class EmoteModelType {
    FOLLOWER,
    SUBSCRIPTIONS,
    BITS_BADGE_TIERS,
    OTHER,
}
