/*
 * Decides which chat-mode popup shows over the player: a snackbar for a landscape chat mode, a
 * try-later tooltip, or nothing. Popup requests (only when the experiment is enabled) set the
 * state. So do player-mode changes and view events. The current state is always mapped to a view
 * state and rendered. Clicking for the next mode also pushes an overlay event so the player
 * switches mode along with the snackbar.
 */
package tv.twitch.android.shared.one.chat.popup

import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.chat.LandscapeChatMode
import tv.twitch.android.models.player.isMiniOrPipPlayerMode
import tv.twitch.android.provider.experiments.helpers.OneChatExperiment
import tv.twitch.android.shared.one.chat.ftue.OneChatFtueTracker
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.model.OneChatRequest
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent

class ChatModePopupPresenter @Inject constructor(
    private val oneChatRequestProvider: DataProvider<OneChatRequest>,
    private val oneChatExperiment: OneChatExperiment,
    private val oneChatFtueTracker: OneChatFtueTracker,
    private val playerModeProvider: PlayerModeProvider,
    private val playerOverlayEventUpdater: DataUpdater<RxPlayerOverlayEvent>
) : RxPresenter<ChatModePopupPresenter.State, ChatModePopupViewDelegate>() {

    init {
        // Pairs each view with its mapped view state and renders only when that pair changes, so
        // pushing an equal state again does not re-render.
        directSubscribe(
            viewAndStateObserver().map { (view, state) -> view to createViewState(state) }
                .distinctUntilChanged()
        ) { (view, state) ->
            view.render(state)
        }
        observeViewEvents()
        // These subscriptions are made before the initial Hidden push. That push gives
        // withLatestFrom a state to pair with, since requests arriving before any state would be
        // dropped.
        maybeObserveChatModeChanges()

        // By default, we want to be hidden
        pushState(State.Hidden)
    }


    /**
     * Picks the snackbar title by mode. For example, Column gives the column chat title, and the
     * mode is kept so the view can report it back on a click.
     */
    private fun createViewState(state: State): ChatModePopupViewDelegate.State {
        return when (state) {
            is State.Hidden -> ChatModePopupViewDelegate.State.Hidden
            is State.ChatModeSnackbar -> ChatModePopupViewDelegate.State.ChatModeSnackbar(
                title = when (state.landscapeChatMode) {
                    LandscapeChatMode.OneChat -> StringResource.Companion.fromStringId(R.string.one_chat_mode_overlay_snackbar_title)
                    LandscapeChatMode.Column -> StringResource.Companion.fromStringId(R.string.one_chat_mode_column_chat_snackbar_title)
                    LandscapeChatMode.Hidden -> StringResource.Companion.fromStringId(R.string.one_chat_mode_no_chat_snackbar_title)
                },
                currentChatMode = state.landscapeChatMode
            )
            is State.TryOneChatLaterTooltip -> ChatModePopupViewDelegate.State.TryOneChatLaterTooltip
        }
    }

    private fun maybeObserveChatModeChanges() {
        // Checked once at construction, so a disabled experiment means no request or player-mode
        // handling for this presenter's lifetime.
        if (oneChatExperiment.isEnabled()) {
            directSubscribe(
                oneChatRequestProvider.dataObserver().ofType(OneChatRequest.Popup::class.java)
                    .withLatestFrom(stateObserver(), { oneChatRequest, state -> state to oneChatRequest })
            ) { (state, oneChatRequest) ->
                if (oneChatRequest is OneChatRequest.Popup.ShowChatModeSnackbar) {
                    pushState(
                        State.ChatModeSnackbar(oneChatRequest.landscapeChatMode)
                    )
                } else if (oneChatRequest is OneChatRequest.Popup.ShowTryLaterTooltip) {
                    // An impression is tracked for every tooltip request, even if the tooltip is
                    // already showing.
                    oneChatFtueTracker.trackFtueImpression(OneChatFtueTracker.OneChatFtueCalloutType.TryLaterTooltip)
                    pushState(State.TryOneChatLaterTooltip)
                } else if (oneChatRequest is OneChatRequest.MaybeTrackOnVideoDoubleTap &&
                    state is State.TryOneChatLaterTooltip
                ) {
                    // A double tap counts as following the tooltip only while it is showing.
                    // Otherwise the request is ignored.
                    oneChatFtueTracker.trackFtueAction(OneChatFtueTracker.OneChatFtueCalloutType.TryLaterTooltip, OneChatFtueTracker.OneChatFtueAction.Followed)
                    pushState(State.Hidden)
                }
            }

            directSubscribe(playerModeProvider.playerModeObserver()) {
                // Mini and picture-in-picture modes hide the popup. Other modes leave the state
                // unchanged.
                if (it.isMiniOrPipPlayerMode()) {
                    pushState(State.Hidden)
                }
            }
        }
    }

    private fun observeViewEvents() {
        directSubscribe(viewEventObserver()) {
            if (it is ChatModePopupViewDelegate.Event.NextModeClicked) {
                // Derives the next mode from the mode the snackbar was showing, over all
                // LandscapeChatMode values.
                val nextMode =
                    it.currentChatMode.nextChatMode(true, LandscapeChatMode.values().toList())
                // The overlay event goes out before the state push, so the snackbar reflects the
                // mode the player was told to use.
                playerOverlayEventUpdater.pushUpdate(
                    RxPlayerOverlayEvent.LandscapeChatModeChanged(
                        nextMode
                    )
                )
                pushState(
                    State.ChatModeSnackbar(nextMode)
                )
            } else if (it is ChatModePopupViewDelegate.Event.TooltipDismissed) {
                oneChatFtueTracker.trackFtueAction(OneChatFtueTracker.OneChatFtueCalloutType.TryLaterTooltip, OneChatFtueTracker.OneChatFtueAction.Dismissed)
                pushState(State.Hidden)
            }
        }
    }

    sealed class State : PresenterState {
        /**
         * Being a data class, two snackbars for the same mode compare equal and are not rendered
         * twice.
         */
        data class ChatModeSnackbar(val landscapeChatMode: LandscapeChatMode) : State()
        object TryOneChatLaterTooltip : State()
        object Hidden : State()
    }
}
