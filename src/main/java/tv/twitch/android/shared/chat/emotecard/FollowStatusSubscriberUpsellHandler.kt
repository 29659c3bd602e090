/*
 * When subscription info arrives after a follow-status change, builds the subscriber upsell
 * description and related emotes and pushes them with rebuilt follow and subscribe buttons in a
 * single follow-status update.
 */
package tv.twitch.android.shared.chat.emotecard

import tv.twitch.android.models.emotes.EmoteCardModel

internal class FollowStatusSubscriberUpsellHandler(
    val emoteCardPresenter: EmoteCardPresenter,
    private val emoteCardModel: EmoteCardModel.ChannelEmoteCardModel,
    val followingStatus: FollowingStatus
) : Function1<EmoteCardPresenter.SubscriptionInfo, Unit> {
    override fun invoke(subscriptionInfo: EmoteCardPresenter.SubscriptionInfo) {
        val (emoteCardUpsell, upsellIntent) = emoteCardPresenter.createUiModelsForSubscriberUpsell(
            emoteCardModel, subscriptionInfo
        )
        // All four slots of the update are filled here, whereas the follower and subscribe-only
        // variants each pass null for one part.
        emoteCardPresenter.stateUpdater.pushStateUpdate(
            EmoteCardPresenter.UpdateEvent.UpdateFollowStatusForFollowerEmoteCard(
                emoteCardUpsell,
                upsellIntent,
                emoteCardPresenter.createFollowButtonUiModel(
                    emoteCardModel.channelInfo, followingStatus
                ),
                emoteCardPresenter.createSubscribeButtonUiModel(
                    emoteCardModel, subscriptionInfo.subscriptionStatus
                )
            )
        )
    }
}
