/*
 * Models the state and actions of a Guest Star broadcast call presenter that starts in a
 * connecting state. The single State flag controls whether ending the call is allowed, and the
 * sealed Action hierarchy lists every event the presenter can emit, each carrying only the data
 * that event needs.
 */
package tv.twitch.android.feature.gueststar.broadcast.call

import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.feature.gueststar.broadcast.GuestStarLeaveReason
import tv.twitch.android.feature.gueststar.error.GuestStarUserRemovedModel
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarParticipationTrackingProperties

/**
 * The Connecting value is passed to RxPresenter as the initial state, so the presenter begins with
 * ending the call disabled.
 */
class GuestStarCallPresenter constructor() :
    RxPresenter<GuestStarCallPresenter.State, GuestStarCallViewDelegate>(GuestStarCallPresenter.State.Connecting) {

    data class State(val endCallEnabled: Boolean) {
        companion object {
            /**
             * endCallEnabled is false here, so ending the call stays unavailable until some other
             * State replaces this one.
             */
            val Connecting = State(endCallEnabled = false)
        }
    }

    // The presenter's actions, each as a small value type.
    sealed class Action : PresenterAction {
        object ShowLiveToast : Action()
        data class DispatchShowHairCheckEvent(val wasBackgrounded: Boolean) : Action()
        data class SetTrackingProperties(val trackingProperties: GuestStarParticipationTrackingProperties) : Action()
        /**
         * The default of null lets this event be built with no tracking properties at all, unlike
         * SetTrackingProperties, where they are required.
         */
        data class DispatchCallEndedEvent(val trackingProperties: GuestStarParticipationTrackingProperties? = null) : Action()
        data class SetMicIsMuted(val isMuted: Boolean) : Action()
        data class SetCameraIsEnabled(val isEnabled: Boolean) : Action()
        object SwapCameras : Action()
        data class ReconnectToCall(val token: String) : Action()
        data class SendGuestStarPublisherNonce(val sessionId: String, val nonce: String) : Action()
        data class ShowConnectionErrorDialog(val reason: GuestStarLeaveReason.UnexpectedError) : Action()
        data class ShowAudioOverrideToast(val isEnabled: Boolean) : Action()
        data class ShowVideoOverrideToast(val isEnabled: Boolean) : Action()
        object ShowReconnectionToast : Action()
        /**
         * Regular remote participants and screenshare participants arrive as two separate id
         * lists, so a handler can treat each kind differently.
         */
        data class MaybeSubscribeToParticipants(
            val remoteParticipantIds: List<String>,
            val screenshareParticipantIds: List<String>
        ) : Action()
        data class MaybeUnsubscribeFromParticipants(val participantIds: List<String>) : Action()
        data class ShowConfirmExitDialog(
            val trackingProperties: GuestStarParticipationTrackingProperties,
            val guestUserId: String,
            val slotId: String
        ) : Action()
        object ShowAddFakeGuestErrorToast : Action()
        object ShowRemoveFakeGuestErrorToast : Action()
        /**
         * This and the other object actions carry no payload, so every use of one is the same
         * instance.
         */
        object ExitGuestStarWhenPublishingOnAnotherDevice : Action()
        object RefreshGuestStarSession : Action()
        /**
         * Tracking properties are nullable here, while ShowConfirmExitDialog requires them.
         */
        data class ShowUserRemoved(
            val userRemovedModel: GuestStarUserRemovedModel,
            val trackingProperties: GuestStarParticipationTrackingProperties?
        ) : Action()
        /**
         * Title and description are StringResource values rather than resolved text.
         */
        data class ShowBackstageCallout(
            val title: StringResource,
            val description: StringResource
        ) : Action()
    }
}
