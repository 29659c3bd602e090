/*
 * Drives a clip player from a state machine fed by two inputs: clip models from the data provider
 * and the presenter's active flag. The two subscriptions started in init push events into the
 * machine. Its updater picks the next state and emits InitPlayer and PlayClip actions, which
 * processAction runs on the wrapped ClipPlayerPresenter. A new or changed clip initializes the
 * player, and playback starts only while the presenter is active. On attach, the inner player gets
 * the same view delegate.
 */
package tv.twitch.android.feature.theatre.clip

import androidx.annotation.VisibleForTesting
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.player.VideoQualityPreferences
import tv.twitch.android.shared.player.presenters.ClipPlayerPresenter
import tv.twitch.android.shared.player.viewdelegates.PlayerViewDelegate

class RxClipPlayerPresenter @Inject constructor(
    clipPlayerPresenterHolder: FragmentScopedClipPlayerHolder,
    private val clipModelProvider: DataProvider<ClipModel>,
    private val videoQualityPreferences: VideoQualityPreferences
) : RxPresenter<RxClipPlayerPresenter.State, PlayerViewDelegate>() {

    private val clipPlayerPresenter = clipPlayerPresenterHolder.clipPlayerPresenter

    /**
     * The machine starts in ClipEmpty with isActive false and routes events and actions through
     * this class's processStateUpdate and processAction.
     */
    private val stateMachine = StateMachine<State, UpdateEvent, Action>(
        State.ClipEmpty(),
        actionHandler = ::processAction,
        stateUpdater = ::processStateUpdate
    )

    sealed class State : PresenterState {
        abstract val isActive: Boolean

        data class ClipEmpty(override val isActive: Boolean = false) : State()
        data class HasClip(override val isActive: Boolean = false, val clipModel: ClipModel) : State()
    }

    sealed class UpdateEvent : StateUpdateEvent {
        data class ClipModelUpdated(val clipModel: ClipModel) : UpdateEvent()
        data class ActiveStateUpdated(val isActive: Boolean) : UpdateEvent()
    }

    sealed class Action : PresenterAction {
        data class PlayClip(val clipModel: ClipModel) : Action()
        data class InitPlayer(val clipModel: ClipModel) : Action()
    }

    /**
     * The state machine is registered before the two subscriptions that push events into it are
     * set up.
     */
    init {
        registerStateMachine(stateMachine)
        registerSubPresentersForLifecycleEvents(clipPlayerPresenter)
        observeClipModelUpdates()
        observeOnActiveState()
    }

    private fun bindClipAndPlay() {
        clipPlayerPresenter.setAudioOnlyMode(false)
        // Each PlayClip turns audio-only mode off and then starts from position 0 at the user's
        // stored quality preference.
        clipPlayerPresenter.play(0, videoQualityPreferences.videoQualityPref)
    }

    private fun observeClipModelUpdates() {
        directSubscribe(clipModelProvider.dataObserver()) {
            stateMachine.pushEvent(UpdateEvent.ClipModelUpdated(it))
        }
    }

    private fun observeOnActiveState() {
        directSubscribe(onActiveObserver()) {
            stateMachine.pushEvent(UpdateEvent.ActiveStateUpdated(it))
        }
    }

    @VisibleForTesting
    fun processAction(action: Action) {
        when (action) {
            is Action.PlayClip -> {
                bindClipAndPlay()
            }
            is Action.InitPlayer -> {
                // The player is initialized with the clip's default asset at offset 0, and this
                // runs again for every clip that triggers InitPlayer.
                clipPlayerPresenter.init(action.clipModel, action.clipModel.defaultAsset, 0, videoQualityPreferences.videoQualityPref)
            }
        }
    }

    @VisibleForTesting
    fun processStateUpdate(state: State, event: UpdateEvent): StateAndAction<State, Action> {
        return when (state) {
            is State.ClipEmpty -> {
                when (event) {
                    is UpdateEvent.ClipModelUpdated -> {
                        // The first clip always emits InitPlayer. Passing null to plus adds no
                        // action, so PlayClip follows only when the presenter is already active.
                        // For example, isActive true emits both actions, and false emits only
                        // InitPlayer.
                        State.HasClip(isActive = state.isActive, clipModel = event.clipModel)
                                .plus(Action.InitPlayer(event.clipModel))
                                .plus(if (state.isActive) Action.PlayClip(event.clipModel) else null)
                    }
                    is UpdateEvent.ActiveStateUpdated -> state.copy(isActive = event.isActive).noAction()
                }
            }
            is State.HasClip -> {
                when (event) {
                    is UpdateEvent.ClipModelUpdated -> {
                        // Data-class equality means a re-emitted identical clip neither
                        // re-initializes nor restarts the player.
                        if (state.clipModel != event.clipModel) {
                            state.copy(clipModel = event.clipModel)
                                .plus(Action.InitPlayer(event.clipModel))
                                .plus(if (state.isActive) Action.PlayClip(event.clipModel) else null)
                        } else {
                            state.noAction()
                        }
                    }
                    is UpdateEvent.ActiveStateUpdated -> {
                        // Each update with isActive true emits PlayClip, even if the presenter was
                        // already active. Turning inactive emits no action.
                        state.copy(isActive = event.isActive).let {
                            if (it.isActive) {
                                it.plus(Action.PlayClip(it.clipModel))
                            } else {
                                it.noAction()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun attach(viewDelegate: PlayerViewDelegate) {
        super.attach(viewDelegate)
        // The inner player receives the same view delegate so it can render into this presenter's
        // view.
        clipPlayerPresenter.attachViewDelegate(viewDelegate)
    }
}
