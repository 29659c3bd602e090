/*
 * Handles follower emotes fetched after a follow-status change. They become the upsell description
 * and related emotes, and a follow-status update is pushed with a rebuilt follow button and no
 * subscribe button model.
 */
package tv.twitch.android.shared.chat.emotecard

import tv.twitch.android.models.emotes.EmoteCardModel
import tv.twitch.android.models.emotes.EmoteModel

internal class FollowStatusFollowerUpsellHandler(
    val emoteCardPresenter: EmoteCardPresenter,
    private val emoteCardModel: EmoteCardModel.ChannelEmoteCardModel,
    val followingStatus: FollowingStatus
) : Function1<List<EmoteModel>, Unit> {
    override fun invoke(emoteList: List<EmoteModel>) {
        // Uses the same presenter conversion as ChannelEmoteCardFollowerLoadedHandler, but the
        // result updates an existing card instead of initialising it.
        val (emoteCardUpsell, upsellIntent) = emoteCardPresenter.createUiModelsForFollowerUpsell(
            emoteCardModel, emoteList
        )
        emoteCardPresenter.stateUpdater.pushStateUpdate(
            EmoteCardPresenter.UpdateEvent.UpdateFollowStatusForFollowerEmoteCard(
                emoteCardUpsell,
                upsellIntent,
                emoteCardPresenter.createFollowButtonUiModel(
                    emoteCardModel.channelInfo, followingStatus
                ),
                null
            )
        )
    }
}
