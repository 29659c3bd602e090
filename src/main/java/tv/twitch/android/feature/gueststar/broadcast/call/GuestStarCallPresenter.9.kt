package tv.twitch.android.feature.gueststar.broadcast.call

import android.view.TextureView
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsPresenter
import tv.twitch.android.shared.broadcast.ivs.sdk.models.BroadcastSolutionError
import tv.twitch.android.shared.broadcast.ivs.sdk.stage.StageConnectionState
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionState

class GuestStarCallPresenter : RxPresenter<GuestStarCallPresenter.State, GuestStarCallViewDelegate>() {

    // Events that drive the presenter's state updates
    sealed class UpdateEvent : StateUpdateEvent {
        data class IsBackgroundedUpdated(val isBackgrounded: Boolean) : UpdateEvent()
        data class ConnectionStateUpdated(val state: StageConnectionState) : UpdateEvent()
        /**
         * Session id, nonce and publisher user id are carried together in one event, so a nonce
         * never arrives without the session and user it was issued for.
         */
        data class PublisherNonceUpdated(val sessionId: String, val nonce: String, val userId: String) : UpdateEvent()
        data class ParticipantPreviewCreated(val participantId: String, val preview: TextureView) : UpdateEvent()
        /**
         * Audio level arrives as an RMS float per participant.
         */
        data class ParticipantStatsUpdated(val participantId: String, val audioLevelRms: Float) : UpdateEvent()
        data class CameraStateUpdated(val cameraState: GuestStarControlsPresenter.CallControlState) : UpdateEvent()
        data class MicStateUpdated(val micState: GuestStarControlsPresenter.CallControlState) : UpdateEvent()
        data class GuestStarSessionUpdated(val sessionState: GuestStarSessionState) : UpdateEvent()
        /**
         * Keyed by participant id, so publish state is tracked separately for each remote
         * participant.
         */
        data class RemoteParticipantPublishStateUpdated(
            val participantId: String,
            val state: StageConnectionState
        ) : UpdateEvent()
        data class BroadcastErrorOccurred(val error: BroadcastSolutionError) : UpdateEvent()
        /**
         * Objects carry no data; each is a singleton, so equality checks and when-branches match
         * on identity.
         */
        object ConfigChanged : UpdateEvent()
        object EndCallRequested : UpdateEvent()
        object SwapCamerasRequested : UpdateEvent()

        /**
         * Both a state update and a view delegate event, so the view can send these into the
         * presenter's update stream directly and they pass through the same sealed handling as the
         * other updates.
         */
        sealed class View : UpdateEvent(), ViewDelegateEvent {
            object AddFakeGuest : View()
            object RemoveFakeGuest : View()
        }
        data class OnRemoteParticipantUpdated(val participantId: String): UpdateEvent()
    }
}
