/*
 * Finishes setting up a channel emote card once the channel's follower emotes arrive. The
 * presenter turns the emote list into an upsell description and related emotes, and the handler
 * pushes an Initialized update carrying a Loaded state built from a copy of the template. The
 * subscription status comes from subscription info captured at construction, so this handler can
 * only be built after that info is known.
 */
package tv.twitch.android.shared.chat.emotecard

import tv.twitch.android.models.emotecard.EmoteCardTrackingMetadata
import tv.twitch.android.models.emotes.EmoteCardModel
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

internal class ChannelEmoteCardFollowerLoadedHandler(
    private val emoteCardPresenter: EmoteCardPresenter,
    private val emoteCardModel: EmoteCardModel.ChannelEmoteCardModel,
    private val followingStatus: FollowingStatus,
    private val channelEmoteCardTemplate: EmoteCardUiModel,
    private val emoteCardTrackingMetadata: EmoteCardTrackingMetadata,
    private val chatModeMetadata: ChatModeMetadata,
    private val subscriptionInfo: EmoteCardPresenter.SubscriptionInfo
) : Function1<List<EmoteModel>, Unit> {
    override fun invoke(emoteList: List<EmoteModel>) {
        val (emoteCardUpsell, upsellIntent) = emoteCardPresenter.createUiModelsForFollowerUpsell(
            emoteCardModel, emoteList
        )
        // The follow button is rebuilt from the captured following status, while the subscribe
        // button stays as it is in the template.
        emoteCardPresenter.stateUpdater.pushStateUpdate(EmoteCardPresenter.UpdateEvent.Initialized(
            EmoteCardState.Loaded(
                channelEmoteCardTemplate.copy(
                    description = emoteCardUpsell,
                    relatedEmotes = upsellIntent,
                    followButton = emoteCardPresenter.createFollowButtonUiModel(
                        emoteCardModel.channelInfo,
                        followingStatus
                    )
                ),
                emoteCardModel,
                emoteCardTrackingMetadata,
                chatModeMetadata,
                subscriptionInfo.subscriptionStatus
            )
        ))
    }
}
