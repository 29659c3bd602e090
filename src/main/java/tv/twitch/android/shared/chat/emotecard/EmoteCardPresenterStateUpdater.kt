/*
 * Turns emote card update events into the next card state, starting from the Loading state passed
 * to the constructor. Initialized reports an Open interaction through the presenter's tracker and
 * adopts the loaded state it carries. Follow and subscription events rebuild only parts of the
 * existing Loaded state's UI model by copying it. Error moves to the Error state from any current
 * state. The other update events throw InvalidStateException unless the card is already Loaded,
 * and the follow events also need a channel emote card.
 */
package tv.twitch.android.shared.chat.emotecard

import tv.twitch.android.core.mvp.presenter.InvalidStateException
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.models.emotes.EmoteCardModel
import tv.twitch.android.shared.chat.emotecard.EmoteCardPresenter.UpdateEvent

/**
 * The base StateUpdater receives the Loading model as its starting state, so the card cannot begin
 * in Loaded or Error.
 */
class EmoteCardPresenterStateUpdater constructor(
    private val presenter: EmoteCardPresenter,
    model: EmoteCardState.Loading
) : StateUpdater<EmoteCardState, UpdateEvent>(model) {

    @Suppress("LongMethod", "ReturnCount")
    override fun processStateUpdate(
        currentState: EmoteCardState,
        updateEvent: UpdateEvent
    ): EmoteCardState =
        when (updateEvent) {
            is UpdateEvent.Initialized -> {
                // Tracking runs before the new state is returned, so each Initialized event logs
                // one Open interaction. The current state is not checked, so a repeated
                // Initialized logs again and replaces whatever state was there.
                presenter.emoteCardTracker.trackInteractionEvent(
                    EmoteCardTracker.Action.Open,
                    updateEvent.loadedState
                )
                updateEvent.loadedState
            }
            is UpdateEvent.UpdateFollowStatus -> {
                // Follow status exists only for channel emote cards. The smart cast on
                // emoteCardModel is what lets channelInfo be read below.
                if (currentState is EmoteCardState.Loaded && currentState.emoteCardModel is EmoteCardModel.ChannelEmoteCardModel) {
                    val followButtonUiModel = presenter.createFollowButtonUiModel(
                        (currentState.emoteCardModel).channelInfo,
                        updateEvent.followingStatus
                    )
                    val currentEmoteCardUiModel = currentState.emoteCardUiModel
                    // Only followButton changes. The rest of the UI model, the domain model and
                    // the metadata carry over unchanged through the data class copy.
                    val newModel = currentState.copy(
                        emoteCardUiModel = currentEmoteCardUiModel.copy(followButton = followButtonUiModel)
                    )
                    newModel
                } else {
                    // An event that does not fit the current state is rejected rather than
                    // ignored, for example a follow update arriving while the card is still
                    // Loading.
                    throw InvalidStateException(currentState, updateEvent)
                }
            }
            is UpdateEvent.UpdateSubscriptionStatus -> {
                // Unlike the follow events, any Loaded card takes subscription status, whatever
                // kind of emote card model it holds.
                if (currentState is EmoteCardState.Loaded) {
                    val currentEmoteCardUiModel = currentState.emoteCardUiModel
                    val subscribeButtonUiModel = presenter.createSubscribeButtonUiModel(currentState.emoteCardModel, updateEvent.subscriptionStatus)
                    // The subscribe button and the related emotes are replaced together. Emotes go
                    // through the presenter's mapAndSortEmoteModelList, while modifiers are stored
                    // as given.
                    currentState.copy(
                        emoteCardUiModel = currentEmoteCardUiModel.copy(
                            subscribeButton = subscribeButtonUiModel,
                            relatedEmotes = RelatedEmotesUiModel(
                                presenter.mapAndSortEmoteModelList(updateEvent.relatedEmotes),
                                updateEvent.relatedEmoteModifiers
                            )
                        )
                    )
                } else {
                    throw InvalidStateException(currentState, updateEvent)
                }
            }
            is UpdateEvent.UpdateFollowStatusForFollowerEmoteCard -> {
                // This event carries ready-made UI pieces, so description, related emotes and both
                // buttons are replaced wholesale instead of being built by the presenter.
                if (currentState is EmoteCardState.Loaded && currentState.emoteCardModel is EmoteCardModel.ChannelEmoteCardModel) {
                    val currentEmoteCardUiModel = currentState.emoteCardUiModel
                    currentState.copy(
                        emoteCardUiModel = currentEmoteCardUiModel.copy(
                            description = updateEvent.description,
                            relatedEmotes = updateEvent.relatedEmotes,
                            followButton = updateEvent.followButton,
                            subscribeButton = updateEvent.subscribeButton
                        )
                    )
                } else {
                    throw InvalidStateException(currentState, updateEvent)
                }
            }
            is UpdateEvent.Error -> EmoteCardState.Error
        }
}
