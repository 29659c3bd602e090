/*
 * Reacts to subscription status changes for one channel. Events for other channels are ignored,
 * while a match refetches subscription info for the emote and tier and then pushes it through
 * SubscriptionInfoStatusHandler.
 */
package tv.twitch.android.shared.chat.emotecard

import tv.twitch.android.models.subscriptions.SubscriptionProductTier
import tv.twitch.android.models.subscriptions.SubscriptionStatusModel

internal class SubscriptionStatusChannelHandler(
    val channelId: Int,
    val emoteCardPresenter: EmoteCardPresenter,
    val emoteId: String,
    val emoteTier: SubscriptionProductTier
) : Function1<SubscriptionStatusModel, Unit> {
    override fun invoke(subscriptionStatusModel: SubscriptionStatusModel) {
        // Events with a different channel id are dropped without a fetch; for example, a handler
        // for channelId 42 ignores a change reported for channel 7.
        if (subscriptionStatusModel.channelId == channelId) {
            val subscriptionInfoSingle = emoteCardPresenter.fetchSubscriptionInfo(
                channelId, emoteId, emoteTier
            )
            val onSubscriptionInfo = SubscriptionInfoStatusHandler(emoteCardPresenter)
            // asyncSubscribe is an extension declared by the presenter's subscription helper
            with(emoteCardPresenter) {
                subscriptionInfoSingle.asyncSubscribe { onSubscriptionInfo(it) }
            }
        }
    }
}
