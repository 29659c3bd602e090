/*
 * Names the two kinds of channel upsell emote card, one for subscribers and one for followers.
 */
package tv.twitch.android.models.emotes

enum class ChannelUpsellEmoteCardType {
    SUBSCRIBER,
    FOLLOWER
}
