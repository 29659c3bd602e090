/*
 * When subscription info arrives after a follow-status change, pushes a follow-status update that
 * holds only button models: the follow button from the captured status and the subscribe button
 * from the received subscription status.
 */
package tv.twitch.android.shared.chat.emotecard

import tv.twitch.android.models.emotes.EmoteCardModel

internal class FollowStatusSubscribeOnlyHandler(
    val emoteCardPresenter: EmoteCardPresenter,
    private val emoteCardModel: EmoteCardModel.ChannelEmoteCardModel,
    val followingStatus: FollowingStatus
) : Function1<EmoteCardPresenter.SubscriptionInfo, Unit> {
    override fun invoke(subscriptionInfo: EmoteCardPresenter.SubscriptionInfo) {
        // Description and related emotes are passed as null, so no upsell content is built here,
        // unlike in FollowStatusSubscriberUpsellHandler.
        emoteCardPresenter.stateUpdater.pushStateUpdate(
            EmoteCardPresenter.UpdateEvent.UpdateFollowStatusForFollowerEmoteCard(
                null,
                null,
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
