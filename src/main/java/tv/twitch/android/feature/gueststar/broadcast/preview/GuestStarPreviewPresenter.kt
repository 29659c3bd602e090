/*
 * Drives the guest preview view from a state machine. Each public update method pushes one event,
 * processStateUpdates folds that event into a new immutable State with no side actions, and
 * renderViewOnStateChange passes each state to the view delegate. The initial state assumes
 * permissions not granted and a disconnected stage, with no preview view, colour or picture. show
 * inflates the view through the same factory that init registers with the container.
 */
package tv.twitch.android.feature.gueststar.broadcast.preview

import android.view.TextureView
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.broadcast.ivs.sdk.stage.StageConnectionState

class GuestStarPreviewPresenter @Inject constructor(
    private val viewDelegateFactory: GuestStarPreviewViewDelegateFactory
) : RxPresenter<GuestStarPreviewPresenter.State, GuestStarPreviewViewDelegate>() {
    /**
     * The Nothing action type means no transition can produce an action. Each transition only
     * yields a new State.
     */
    private val stateMachine = StateMachine<State, Event, Nothing>(
        State(
            previewState = PreviewState.PermissionsNotGranted,
            showInBlackAndWhite = false,
            connectionState = StageConnectionState.Disconnected,
            previewView = null,
            creatorColour = null,
            profilePictureUrl = null
        ),
        stateUpdater = ::processStateUpdates
    ).also {
        registerStateMachine(it)
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the state machine
     * is already built and registered when rendering is hooked up here.
     */
    init {
        renderViewOnStateChange()
        registerWithContainer(viewDelegateFactory)
    }

    internal fun processStateUpdates(currentState: State, event: Event) = when (event) {
        is Event.PreviewStateUpdated -> {
            // Any preview-state update also forces connectionState to Connected. For example, a
            // Disconnected state receiving AudioOnly becomes AudioOnly and Connected. A later
            // ConnectionStateUpdated can still override this.
            currentState.copy(
                previewState = event.previewState,
                connectionState = StageConnectionState.Connected
            )
        }
        is Event.PreviewViewUpdated -> {
            // The event's view is non-null, so no event can set previewView back to null once a
            // view is stored.
            currentState.copy(previewView = event.previewView)
        }
        is Event.ParticipantUpdated -> {
            // All three participant fields are overwritten together, so passing null for
            // creatorColor or profilePictureUrl clears any earlier value.
            currentState.copy(
                showInBlackAndWhite = event.showInBlackAndWhite,
                creatorColour = event.creatorColor,
                profilePictureUrl = event.profilePictureUrl
            )
        }
        is Event.ConnectionStateUpdated -> {
            // Sets the connection state exactly as given, including back to Disconnected after a
            // preview update marked it Connected.
            currentState.copy(
                connectionState = event.state
            )
        }
    }.noAction<State, Nothing>()

    fun show() {
        viewDelegateFactory.inflate()
    }

    fun updateConnectionState(state: StageConnectionState) {
        stateMachine.pushEvent(Event.ConnectionStateUpdated(state))
    }

    fun updateParticipant(
        showInBlackAndWhite: Boolean,
        creatorColor: Int?,
        profilePictureUrl: String?
    ) {
        stateMachine.pushEvent(
            Event.ParticipantUpdated(
                showInBlackAndWhite,
                creatorColor,
                profilePictureUrl
            )
        )
    }

    fun updatePreviewState(previewState: PreviewState) {
        stateMachine.pushEvent(Event.PreviewStateUpdated(previewState))
    }

    fun updatePreviewView(previewView: TextureView) {
        stateMachine.pushEvent(Event.PreviewViewUpdated(previewView))
    }

    // State
    data class State(
        val previewView: TextureView?,
        val previewState: PreviewState,
        val showInBlackAndWhite: Boolean,
        val connectionState: StageConnectionState,
        val creatorColour: Int?,
        val profilePictureUrl: String?
    ) : PresenterState, ViewDelegateState

    // Event
    sealed class Event : StateUpdateEvent {
        data class PreviewStateUpdated(val previewState: PreviewState) : Event()
        data class PreviewViewUpdated(val previewView: TextureView) : Event()
        data class ParticipantUpdated(
            val showInBlackAndWhite: Boolean,
            val creatorColor: Int?,
            val profilePictureUrl: String?
        ) : Event()

        data class ConnectionStateUpdated(val state: StageConnectionState) : Event()
    }

    /**
     * The value is stored exactly as callers pass it through updatePreviewState. The presenter
     * starts in PermissionsNotGranted until the first update.
     */
    enum class PreviewState {
        PermissionsNotGranted,
        AudioOnly,
        CameraPreview
    }
}
