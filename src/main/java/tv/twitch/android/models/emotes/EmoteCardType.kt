/*
 * Classifies emote cards into two sealed branches, generic and channel, matching the two
 * EmoteCardModel variants. Because the branches are sealed, a `when` over them covers every case
 * without an else.
 */
package tv.twitch.android.models.emotes

import tv.twitch.android.models.subscriptions.SubscriptionProductTier

sealed class EmoteCardType {
    sealed class GenericEmoteCardType : EmoteCardType() {
        object Global : GenericEmoteCardType()
        object Turbo : GenericEmoteCardType()
        /**
         * Carries whether Prime is held, so one type covers both outcomes.
         */
        data class Prime(val hasPrime: Boolean) : GenericEmoteCardType()
        object ChannelPoints : GenericEmoteCardType()
        object LimitedTime : GenericEmoteCardType()
    }

    sealed class ChannelEmoteCardType : EmoteCardType() {
        object Deactivated : ChannelEmoteCardType()
        /**
         * Subscriber and Follower both expose tier through ChannelEmoteCardTypeWithTier, so
         * callers can read it without knowing which one they have.
         */
        data class Subscriber(override val tier: SubscriptionProductTier) :
            ChannelEmoteCardType(),
            ChannelEmoteCardTypeWithTier

        data class Follower(override val tier: SubscriptionProductTier) :
            ChannelEmoteCardType(),
            ChannelEmoteCardTypeWithTier

        /**
         * Holds a usage status, not a subscription tier.
         */
        data class Bits(val usageStatus: BitsTierEmoteUsageStatus) : ChannelEmoteCardType()
    }
}
