/*
 * Decides how to initialise a channel emote card once subscription info and following status are
 * both known, receiving them as one pair in the shape SubscriptionFollowingPairFactory produces.
 * Subscriber cards and followed channels get a subscriber upsell and both buttons at once.
 * Unfollowed channels start an asynchronous follower-emote fetch that hands off to
 * ChannelEmoteCardFollowerLoadedHandler. Any other status gets the buttons only. Each path ends in
 * one Initialized update pushed through the presenter's state updater.
 */
package tv.twitch.android.shared.chat.emotecard

import tv.twitch.android.models.emotecard.EmoteCardTrackingMetadata
import tv.twitch.android.models.emotes.EmoteCardModel
import tv.twitch.android.models.emotes.EmoteCardType
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

internal class ChannelEmoteCardStatusHandler(
    private val emoteCardModel: EmoteCardModel.ChannelEmoteCardModel,
    private val emoteCardPresenter: EmoteCardPresenter,
    private val channelEmoteCardTemplate: EmoteCardUiModel,
    private val emoteCardTrackingMetadata: EmoteCardTrackingMetadata,
    private val chatModeMetadata: ChatModeMetadata
) : Function1<kotlin.Pair<EmoteCardPresenter.SubscriptionInfo, FollowingStatus>, Unit> {
    override fun invoke(pair: kotlin.Pair<EmoteCardPresenter.SubscriptionInfo, FollowingStatus>) {
        val (subscriptionInfo, followingStatus) = pair
        // A Subscriber card takes this branch whatever its following status; for example, a
        // Subscriber card with NOT_FOLLOWING still gets the subscriber upsell and never fetches
        // follower emotes.
        if (emoteCardModel.emoteCardType is EmoteCardType.ChannelEmoteCardType.Subscriber
            || followingStatus == FollowingStatus.FOLLOWING
        ) {
            val (emoteCardUpsell, upsellIntent) = emoteCardPresenter.createUiModelsForSubscriberUpsell(
                emoteCardModel, subscriptionInfo
            )
            emoteCardPresenter.stateUpdater.pushStateUpdate(EmoteCardPresenter.UpdateEvent.Initialized(
                EmoteCardState.Loaded(
                    channelEmoteCardTemplate.copy(
                        description = emoteCardUpsell,
                        relatedEmotes = upsellIntent,
                        followButton = emoteCardPresenter.createFollowButtonUiModel(
                            emoteCardModel.channelInfo,
                            followingStatus
                        ),
                        subscribeButton = emoteCardPresenter.createSubscribeButtonUiModel(
                            emoteCardModel, subscriptionInfo.subscriptionStatus
                        )
                    ),
                    emoteCardModel,
                    emoteCardTrackingMetadata,
                    chatModeMetadata,
                    subscriptionInfo.subscriptionStatus
                )
            ))
        } else {
            // Reached only for a non-Subscriber card whose status is not FOLLOWING.
            if (followingStatus == FollowingStatus.NOT_FOLLOWING) {
                // The fetch is keyed by channel id, and no Initialized update is pushed on this
                // path until the fetch delivers a list.
                val followerEmotesForChannel = emoteCardPresenter.emoteApi.getFollowerEmotesForChannel(
                    emoteCardModel.channelInfo.id
                )
                // The subscription info is carried along so the loaded state can still report its
                // subscription status after the fetch completes.
                val onFollowerEmotes = ChannelEmoteCardFollowerLoadedHandler(
                    emoteCardPresenter,
                    emoteCardModel,
                    followingStatus,
                    channelEmoteCardTemplate,
                    emoteCardTrackingMetadata,
                    chatModeMetadata,
                    subscriptionInfo
                )
                // asyncSubscribe is an extension declared by the presenter's subscription helper
                with(emoteCardPresenter) {
                    followerEmotesForChannel.asyncSubscribe { onFollowerEmotes(it) }
                }
            } else {
                // Any other following status: the template's description and related emotes stay
                // unchanged, and only the follow and subscribe buttons are filled in.
                emoteCardPresenter.stateUpdater.pushStateUpdate(
                    EmoteCardPresenter.UpdateEvent.Initialized(
                        EmoteCardState.Loaded(
                            channelEmoteCardTemplate.copy(
                                followButton = emoteCardPresenter.createFollowButtonUiModel(
                                    emoteCardModel.channelInfo,
                                    followingStatus
                                ),
                                subscribeButton = emoteCardPresenter.createSubscribeButtonUiModel(
                                    emoteCardModel, subscriptionInfo.subscriptionStatus
                                )
                            ),
                            emoteCardModel,
                            emoteCardTrackingMetadata,
                            chatModeMetadata,
                            subscriptionInfo.subscriptionStatus
                        )
                    )
                )
            }
        }
    }
}
