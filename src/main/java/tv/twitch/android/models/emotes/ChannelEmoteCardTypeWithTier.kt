/*
 * Lets emote card types expose the subscription product tier they belong to.
 */
package tv.twitch.android.models.emotes

import tv.twitch.android.models.subscriptions.SubscriptionProductTier

interface ChannelEmoteCardTypeWithTier {
    val tier: SubscriptionProductTier
}
