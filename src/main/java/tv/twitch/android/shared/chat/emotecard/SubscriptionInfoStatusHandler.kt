/*
 * Forwards fresh subscription info to the card as an UpdateSubscriptionStatus event carrying the
 * status, the related emotes and the related emote modifiers.
 */
package tv.twitch.android.shared.chat.emotecard

internal class SubscriptionInfoStatusHandler(
    val emoteCardPresenter: EmoteCardPresenter
) : Function1<EmoteCardPresenter.SubscriptionInfo, Unit> {
    override fun invoke(subscriptionInfo: EmoteCardPresenter.SubscriptionInfo) {
        emoteCardPresenter.stateUpdater.pushStateUpdate(EmoteCardPresenter.UpdateEvent.UpdateSubscriptionStatus(
            subscriptionInfo.subscriptionStatus, subscriptionInfo.relatedEmotes, subscriptionInfo.relatedEmoteModifiers
        ))
    }
}
