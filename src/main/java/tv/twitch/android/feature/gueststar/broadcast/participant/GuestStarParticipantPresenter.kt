/*
 * Drives one guest-star participant tile by passing participant, connection, audio and stats
 * updates to an overlay presenter and a preview presenter, and sending video-flag and new-preview
 * signals through a state machine. Public methods push events into processStateUpdates, which
 * records whether video is on and emits actions. handleAction then carries those actions out on
 * the preview presenter. The preview starts audio-only in init, and each new preview texture or
 * video-flag change picks camera or audio-only from isVideoEnabled. show and hide inflate or
 * detach the view through the factory.
 */
package tv.twitch.android.feature.gueststar.broadcast.participant

import android.view.TextureView

import javax.inject.Inject

import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.gueststar.broadcast.overlay.GuestStarParticipantOverlayPresenter
import tv.twitch.android.feature.gueststar.broadcast.preview.GuestStarPreviewPresenter
import tv.twitch.android.feature.gueststar.broadcast.preview.GuestStarPreviewPresenter.PreviewState
import tv.twitch.android.shared.broadcast.ivs.sdk.stage.StageConnectionState
import tv.twitch.android.shared.gueststar.GuestStarReportExtras
import tv.twitch.android.shared.gueststar.pub.models.GuestStarParticipantModel

class GuestStarParticipantPresenter @Inject constructor(
    private val overlayPresenter: GuestStarParticipantOverlayPresenter,
    private val previewPresenter: GuestStarPreviewPresenter,
    private val viewDelegateFactory: GuestStarParticipantViewDelegateFactory
) : RxPresenter<GuestStarParticipantPresenter.State, GuestStarParticipantViewDelegate>() {

    /**
     * Video starts off, which matches the AudioOnly mode set in init, so a preview created before
     * any participant update stays audio-only.
     */
    private val stateMachine = StateMachine(
        initialState = State(isVideoEnabled = false),
        actionHandler = this::handleAction,
        stateUpdater = this::processStateUpdates
    )

    init {
        registerSubPresentersForLifecycleEvents(overlayPresenter, previewPresenter)
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()

        // Sets the first preview mode directly rather than through the state machine, so the
        // preview and initialState agree from the start.
        previewPresenter.updatePreviewState(PreviewState.AudioOnly)
    }

    private fun handleAction(action: Action) {
        when (action) {
            is Action.UpdatePreview -> {
                // A preview texture arriving marks the overlay as Connected before the view is
                // handed to the preview presenter.
                overlayPresenter.updateConnectionState(StageConnectionState.Connected)
                previewPresenter.updatePreviewView(action.preview)
            }
            is Action.UpdatePreviewState -> {
                previewPresenter.updatePreviewState(action.previewState)
            }
        }
    }

    private fun processStateUpdates(
        state: State,
        event: Event
    ): StateAndAction<State, Action> {
        return when (event) {
            is Event.PreviewCreated -> state + Action.UpdatePreview(event.preview) + Action.UpdatePreviewState(
                if (state.isVideoEnabled) {
                    PreviewState.CameraPreview
                } else PreviewState.AudioOnly
            )
            is Event.IsVideoEnabledUpdated -> state.copy(
                isVideoEnabled = event.isVideoEnabled
            ) + Action.UpdatePreviewState(
                if (event.isVideoEnabled) {
                    PreviewState.CameraPreview
                } else PreviewState.AudioOnly
            )
        }
    }

    /**
     * Connection state goes to both sub-presenters, while audio and stats updates go only to the
     * overlay.
     */
    fun updateConnectionState(state: StageConnectionState) {
        overlayPresenter.updateConnectionState(state)
        previewPresenter.updateConnectionState(state)
    }

    fun setIsAudioEnabled(isEnabled: Boolean) {
        overlayPresenter.setIsAudioEnabled(isEnabled)
    }

    fun setIsVideoEnabled(isEnabled: Boolean) {
        stateMachine.pushEvent(Event.IsVideoEnabledUpdated(isEnabled))
    }

    fun updateParticipantStats(stats: Float) {
        overlayPresenter.updateParticipantStats(stats)
    }

    fun updateParticipant(
        participant: GuestStarParticipantModel,
        reportExtras: GuestStarReportExtras,
        shouldUpdatePreview: Boolean,
        showOverlay: Boolean
    ) {
        // The overlay's overflow menu button is shown only when showOverlay is true.
        overlayPresenter.updateParticipant(participant, reportExtras, isOverflowMenuButtonVisible = showOverlay)
        previewPresenter.updateParticipant(
            showInBlackAndWhite = shouldUpdatePreview,
            participant.userModel.creatorColour,
            participant.userModel.profileImageUrl
        )

        // Video counts as on only when both host and guest allow it; for example, host true and
        // guest false pushes false, giving AudioOnly. Each participant update re-pushes this value
        // and replaces any earlier setIsVideoEnabled value.
        stateMachine.pushEvent(
            Event.IsVideoEnabledUpdated(
                participant.videoSettings.isHostEnabled && participant.videoSettings.isGuestEnabled
            )
        )
    }

    fun updateParticipantPreview(preview: TextureView) {
        stateMachine.pushEvent(Event.PreviewCreated(preview))
    }

    fun show() {
        viewDelegateFactory.inflate()
    }

    fun hide() {
        viewDelegateFactory.detach()
    }

    /**
     * Sub-presenters receive their child views and the preview is shown before super.attach binds
     * this presenter to the view delegate.
     */
    override fun attach(viewDelegate: GuestStarParticipantViewDelegate) {
        overlayPresenter.attach(viewDelegate.overlayViewDelegate)
        previewPresenter.setViewDelegateContainer(viewDelegate.previewContainer)
        previewPresenter.show()
        super.attach(viewDelegate)
    }

    sealed class Event : StateUpdateEvent {
        data class PreviewCreated(val preview: TextureView) : Event()
        data class IsVideoEnabledUpdated(val isVideoEnabled: Boolean) : Event()
    }

    /**
     * isVideoEnabled is the only state, and the view's render ignores it, so it matters only for
     * choosing the preview mode.
     */
    data class State(
        val isVideoEnabled: Boolean
    ) : PresenterState, ViewDelegateState

    sealed class Action : PresenterAction {
        data class UpdatePreview(val preview: TextureView) : Action()
        data class UpdatePreviewState(val previewState: PreviewState) : Action()
    }
}
