/*
 * Runs the guest side of a Guest Star call screen as a state machine. Session snapshots from the
 * repository, stage events from guestStarBroadcasting, control and overlay events, and lifecycle
 * callbacks all become UpdateEvents; processStateUpdates folds each one into a new State plus a
 * list of Actions. handleActions carries out the non-view actions against the broadcasting layer,
 * the API, the overlay presenter and the participant presenters, while Action.View items reach the
 * attached view delegate through observeViewActions. Fixed presenters serve the host and the
 * logged-in user, an optional one serves a screenshare, and one per other guest is kept in a map
 * keyed by participant id. Call-level outcomes leave through callEventObserver, and attach must
 * run before the participant containers exist.
 */
package tv.twitch.android.feature.gueststar.broadcast.call

import android.view.TextureView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.crashreporter.CrashReporter
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.fragments.ToolbarProvider
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.gueststar.broadcast.GuestStarBroadcastModel
import tv.twitch.android.feature.gueststar.broadcast.GuestStarBroadcasting
import tv.twitch.android.feature.gueststar.broadcast.GuestStarLeaveReason
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsPresenter
import tv.twitch.android.feature.gueststar.broadcast.overlay.GuestStarCallOverlayPresenter
import tv.twitch.android.feature.gueststar.broadcast.overlay.GuestStarParticipantOverlayEvent
import tv.twitch.android.feature.gueststar.broadcast.participant.GuestStarParticipantPresenter
import tv.twitch.android.feature.gueststar.data.GuestStarSessionStateRepository
import tv.twitch.android.feature.gueststar.error.GuestStarUserRemovedModel
import tv.twitch.android.feature.gueststar.routers.InternalGuestStarRouter
import tv.twitch.android.provider.experiments.helpers.GuestStarExperiment
import tv.twitch.android.shared.broadcast.ivs.sdk.models.BroadcastSolutionError
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus
import tv.twitch.android.shared.broadcast.ivs.sdk.stage.StageConnectionState
import tv.twitch.android.shared.broadcast.ivs.sdk.stage.StageEvent
import tv.twitch.android.shared.community.debug.CommunityDebugSharedPreferences
import tv.twitch.android.shared.gueststar.GuestStarParticipationTracker
import tv.twitch.android.shared.gueststar.GuestStarReportExtras
import tv.twitch.android.shared.gueststar.pub.IGuestStarApi
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestAction
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestEntryPoint
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarParticipationTrackingProperties
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarScreen
import tv.twitch.android.shared.gueststar.pub.models.GuestStarParticipantModel
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionState
import tv.twitch.android.shared.gueststar.pub.models.GuestStarStreamState
import tv.twitch.android.shared.gueststar.pub.models.InvalidSessionReason
import tv.twitch.android.shared.gueststar.pub.models.ParticipationState
import tv.twitch.android.shared.gueststar.pub.models.SlotMediaSettingsInput
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.safeSubscribe

/**
 * hostPreviewPresenter and userPreviewPresenter are two separate instances of the same presenter
 * type. participantPreviewProvider creates further instances on demand, one per other guest and at
 * most one for a screenshare. buildConfigUtil, communityDebugSharedPrefs, experimentHelper and
 * guestStarBroadcastModel are plain parameters used only while fields are initialised.
 */
class GuestStarCallPresenter @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val activity: FragmentActivity,
    buildConfigUtil: BuildConfigUtil,
    communityDebugSharedPrefs: CommunityDebugSharedPreferences,
    private val crashReporter: CrashReporter,
    private val experience: Experience,
    private val callOverlayPresenter: GuestStarCallOverlayPresenter,
    experimentHelper: GuestStarExperiment,
    private val guestStarApi: IGuestStarApi,
    guestStarBroadcastModel: GuestStarBroadcastModel,
    private val guestStarBroadcasting: GuestStarBroadcasting,
    private val guestStarSessionStateRepository: GuestStarSessionStateRepository,
    private val hostPreviewPresenter: GuestStarParticipantPresenter,
    private val userPreviewPresenter: GuestStarParticipantPresenter,
    private val participantPreviewProvider: Provider<GuestStarParticipantPresenter>,
    private val overlayDataProvider: DataProvider<GuestStarParticipantOverlayEvent>,
    private val previewCreationStatusProvider: DataProvider<PreviewCreationStatus>,
    private val guestStarRouter: InternalGuestStarRouter,
    private val toastUtil: ToastUtil,
    private val toolbarProvider: ToolbarProvider,
    private val viewDelegateFactory: GuestStarCallViewDelegateFactory,
    private val guestStarParticipationTracker: GuestStarParticipationTracker,
    private val guestEntryPoint: GuestStarGuestEntryPoint
) : RxPresenter<GuestStarCallPresenter.State, GuestStarCallViewDelegate>() {

    // Holds one presenter per other guest, keyed by participant id.
    // getOrCreateGuestParticipantPresenter adds entries lazily, and updateParticipants removes the
    // entry of any guest missing from the latest call state. The map is read by index when
    // containers are rebound and by id when previews, stats or connection states are routed.
    private val participantPresenterMap =
        ConcurrentHashMap<String, GuestStarParticipantPresenter>()

    // The first State takes the session id and publisher nonce from the broadcast model and starts
    // Disconnected, foregrounded, with no reconnect request and a null callState. callState stays
    // null until the first ActiveSession in which the user is a participant. Debug options start
    // at zero fake guests and are available only when both the debug build config and the debug
    // preference are on.
    private val stateMachine = StateMachine(
        initialState = State(
            guestStarBroadcastModel.sessionId,
            guestStarBroadcastModel.publisherNonce,
            StageConnectionState.Disconnected,
            false,
            false,
            null,
            experience.isPortraitMode(activity),
            experimentHelper.isScreenshareEnabled,
            DebugOptions(
                0,
                buildConfigUtil.isDebugConfigEnabled() && communityDebugSharedPrefs.isGuestStarDebugEnabled
            )
        ),
        stateUpdater = ::processStateUpdates,
        actionHandler = ::handleActions
    )

    // Collects UpdateSlotSettings actions so that observeUpdateSlotSettingsEvents can batch them
    // with a debounce before calling the API. Without this, every mic or camera toggle would reach
    // the API at once.
    private val updateSlotSettingsEventDispatcher = EventDispatcher<Action.UpdateSlotSettings>()

    // Every CallEvent for the owner of this presenter goes out through this dispatcher;
    // callEventObserver exposes its stream.
    private val callEventDispatcher = EventDispatcher<CallEvent>()

    // Set by sendPublisherNonce to the subscription on slot-published updates. disconnectFromCall
    // disposes it, so no PublisherNonceUpdated events follow a deliberate leave.
    private var publisherNonceDisposable: Disposable? by AutoDisposeProperty()

    // The callback starts disabled, and show() turns it on. While it is on, Back does not close
    // the screen directly; it pushes EndCallRequested, which opens the exit confirmation dialog
    // only when a call state exists.
    internal val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            stateMachine.pushEvent(UpdateEvent.EndCallRequested)
        }
    }

    // Read lazily from the experiment helper. The same flag also seeds
    // State.isScreenshareSupported, and it gates the layout-config action and the
    // screenshare-disabled callout.
    private val isScreensharingEnabled by lazy { experimentHelper.isScreenshareEnabled }

    // Created only when screensharing is enabled. Every use goes through a null-safe call, so when
    // the experiment is off all screenshare preview, participant and container work is skipped.
    private val screenshareParticipantPresenter: GuestStarParticipantPresenter? =
        if (isScreensharingEnabled) participantPreviewProvider.get() else null

    // Sub-presenters are registered first so that they receive lifecycle events. The state machine
    // is registered before any observer starts pushing events into it. All subscriptions are set
    // up here, once for the presenter's lifetime.
    init {
        registerSubPresentersForLifecycleEvents(
            callOverlayPresenter,
            hostPreviewPresenter,
            userPreviewPresenter
        )
        // The screenshare presenter exists only when the experiment is on, so it is registered
        // separately and only when present.
        screenshareParticipantPresenter?.let { registerSubPresenterForLifecycleEvents(it) }
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChanges()
        // The view delegate sends only the fake-guest debug events, and they go straight into the
        // state machine as UpdateEvents.
        viewEventObserver().directSubscribe { stateMachine.pushEvent(it) }
        observeViewActions()
        observeGuestStarSessionUpdates()
        observePreviewCreationStatusUpdates()
        observeStageUpdates()
        observeControlsPresenterViewEvents()
        observeParticipantOverlayEvents()
        observeUpdateSlotSettingsEvents()
        // The toolbar is hidden while the call screen is active and attached
        onActiveAndAttachedObservable().directSubscribe {
            toolbarProvider.setToolbarVisibility(!it.isActiveAndAttached)
        }
    }


    // isReconnectRequested is set when the app returns from the background and cleared once the
    // stage reports Connecting, Connected or Error. callState is null until the user is seen as a
    // participant of an active session. The view renders a reduced state derived from these fields
    // in renderViewOnStateChanges.
    public data class State constructor(
        val sessionId: String,
        val publisherNonce: String,
        val connectionState: StageConnectionState,
        val isBackgrounded: Boolean,
        val isReconnectRequested: Boolean,
        val callState: CallState?,
        val isPortraitMode: Boolean,
        val isScreenshareSupported: Boolean,
        val debugOptions: DebugOptions,
    ) : PresenterState, ViewDelegateState

    // numFakeGuests is a debug counter. AddFakeGuest and RemoveFakeGuest keep it between zero and
    // MAX_GUESTS minus the number of real other participants; a step that would leave that range
    // shows an error toast instead.
    public data class DebugOptions(
        val numFakeGuests: Int,
        val isDebugOptionsAvailable: Boolean,
    )

    /**
     * Participant type to be used when determining which participant presenter and participant preview view to update
     * This classifies a participant for the preview, connection-state and stats actions.
     */
    public enum class ParticipantType {
        SCREENSHARE,
        HOST,
        GUEST,
    }

    // Could either be a call between the host and a single guest, or a multiparty call between the
    // host and multiple guests.
    public class CallState constructor(
        public val host: GuestStarParticipantModel,
        public val loggedInUser: GuestStarParticipantModel,
        public val loggedInUserToken: String,
        public val otherParticipants: List<GuestStarParticipantModel>,
        val screenshareParticipant: GuestStarParticipantModel?,
        val broadcastId: String?,
        val canShowScreenshare: Boolean,
    ) {
        /**
         * Puts the other participants first and the logged-in user last, and never includes the
         * host. For example, otherParticipants [A, B] gives [A, B, me]. The list feeds the "anyone
         * live" checks, the report extras and the removed-user models.
         */
        val guests: List<GuestStarParticipantModel> get() =
            otherParticipants + loggedInUser

        /**
         * Compares all seven fields by value, the logged-in user's token included. A session
         * update that rebuilds an identical CallState therefore gives an equal State, and the
         * derived render state stays unchanged too.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CallState) return false

            if (host != other.host) return false
            if (loggedInUser != other.loggedInUser) return false
            if (loggedInUserToken != other.loggedInUserToken) return false
            if (otherParticipants != other.otherParticipants) return false
            if (screenshareParticipant != other.screenshareParticipant) return false
            if (broadcastId != other.broadcastId) return false
            if (canShowScreenshare != other.canShowScreenshare) return false

            return true
        }

        /**
         * Combines the same seven fields that equals compares, each step multiplying by 31, with
         * null nullable fields counting as 0, so that equal call states hash alike.
         */
        override fun hashCode(): Int {
            var result = host.hashCode()
            result = 31 * result + loggedInUser.hashCode()
            result = 31 * result + loggedInUserToken.hashCode()
            result = 31 * result + otherParticipants.hashCode()
            result = 31 * result + (screenshareParticipant?.hashCode() ?: 0)
            result = 31 * result + (broadcastId?.hashCode() ?: 0)
            result = 31 * result + canShowScreenshare.hashCode()
            return result
        }

        /**
         * Lists every field in declaration order.
         */
        override fun toString(): String =
            "CallState(host=" + host + ", loggedInUser=" + loggedInUser + ", loggedInUserToken=" +
                loggedInUserToken + ", otherParticipants=" + otherParticipants + ", screenshareParticipant=" +
                screenshareParticipant + ", broadcastId=" + broadcastId + ", canShowScreenshare=" +
                canShowScreenshare + ")"
    }

    // Tells updateParticipantPreviews which previews must be re-applied after a call-state change.
    // When a screenshare is added or removed, host, logged-in user and the full other-participant
    // list are set. Otherwise host and user are null, and the list holds only a newly seen
    // screenshare participant followed by guests whose position changed.
    public class ReorderingOperation constructor(
        val loggedInUserParticipant: GuestStarParticipantModel?,
        val hostUserParticipant: GuestStarParticipantModel?,
        val otherParticipants: List<GuestStarParticipantModel>,
        private val screenshareAction: ScreenshareAction?,
    ) {
        /**
         * Value equality over the four fields, including the private screenshareAction, so two
         * operations built from the same states compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReorderingOperation) return false

            if (loggedInUserParticipant != other.loggedInUserParticipant) return false
            if (hostUserParticipant != other.hostUserParticipant) return false
            if (otherParticipants != other.otherParticipants) return false
            if (screenshareAction != other.screenshareAction) return false

            return true
        }

        override fun hashCode(): Int {
            var result = loggedInUserParticipant?.hashCode() ?: 0
            result = 31 * result + (hostUserParticipant?.hashCode() ?: 0)
            result = 31 * result + otherParticipants.hashCode()
            result = 31 * result + (screenshareAction?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "ReorderingOperation(loggedInUserParticipant=" + loggedInUserParticipant + ", hostUserParticipant=" +
                hostUserParticipant + ", otherParticipants=" + otherParticipants + ", screenshareAction=" +
                screenshareAction + ")"

        // Whether a screenshare participant was added to or removed from the call.
        public sealed class ScreenshareAction {
            /**
             * Carries the screenshare participant that was added. The field is private and is used
             * only through data-class equality, hashing and toString.
             */
            public data class Added(
                private val participant: GuestStarParticipantModel,
            ) : ScreenshareAction()

            /**
             * A singleton, so callers test for it with == rather than a type check.
             */
            public object Removed : ScreenshareAction()
        }
    }

    // Events that drive the presenter's state updates
    sealed class UpdateEvent : StateUpdateEvent {
        data class IsBackgroundedUpdated(val isBackgrounded: Boolean) : UpdateEvent()
        data class ConnectionStateUpdated(val state: StageConnectionState) : UpdateEvent()
        /**
         * The nonce comes from a slot-published update. processStateUpdates compares sessionId and
         * userId against the current session and the account's user id, the latter turned into a
         * string first.
         */
        data class PublisherNonceUpdated(val sessionId: String, val nonce: String, val userId: String) : UpdateEvent()
        /**
         * The preview view comes from the stage SDK and is later handed to whichever presenter
         * getParticipantType picks.
         */
        data class ParticipantPreviewCreated(val participantId: String, val preview: TextureView) : UpdateEvent()
        data class ParticipantStatsUpdated(val participantId: String, val audioLevelRms: Float) : UpdateEvent()
        data class CameraStateUpdated(val cameraState: GuestStarControlsPresenter.CallControlState) : UpdateEvent()
        data class MicStateUpdated(val micState: GuestStarControlsPresenter.CallControlState) : UpdateEvent()
        data class GuestStarSessionUpdated(val sessionState: GuestStarSessionState) : UpdateEvent()
        data class RemoteParticipantPublishStateUpdated(
            val participantId: String,
            val state: StageConnectionState
        ) : UpdateEvent()
        data class BroadcastErrorOccurred(val error: BroadcastSolutionError) : UpdateEvent()
        object ConfigChanged : UpdateEvent()
        object EndCallRequested : UpdateEvent()
        object SwapCamerasRequested : UpdateEvent()

        /**
         * These events are the only ones the view delegate emits; they change only the debug
         * fake-guest count.
         */
        sealed class View : UpdateEvent(), ViewDelegateEvent {
            object AddFakeGuest : View()
            object RemoveFakeGuest : View()
        }
        /**
         * Pushed both when a stage participant joins and when one updates. processStateUpdates
         * acts only when the id belongs to the current call state.
         */
        data class OnRemoteParticipantUpdated(val participantId: String): UpdateEvent()
    }

    // The presenter's actions, each as a small value type.
    sealed class Action : PresenterAction {
        object ShowLiveToast : Action()
        data class DispatchShowHairCheckEvent(val wasBackgrounded: Boolean) : Action()
        data class SetTrackingProperties(val trackingProperties: GuestStarParticipationTrackingProperties) : Action()
        /**
         * The default null means no tracking data is known. handleActions then pushes
         * CallEndRequested without an END impression.
         */
        data class DispatchCallEndedEvent(val trackingProperties: GuestStarParticipationTrackingProperties? = null) : Action()
        data class SetMicIsMuted(val isMuted: Boolean) : Action()
        data class SetCameraIsEnabled(val isEnabled: Boolean) : Action()
        object SwapCameras : Action()
        /**
         * The token is the logged-in user's call connection token stored in CallState.
         * handleActions passes it to guestStarBroadcasting.join.
         */
        data class ReconnectToCall(val token: String) : Action()
        data class SendGuestStarPublisherNonce(val sessionId: String, val nonce: String) : Action()
        data class ShowConnectionErrorDialog(val reason: GuestStarLeaveReason.UnexpectedError) : Action()
        data class ShowAudioOverrideToast(val isEnabled: Boolean) : Action()
        data class ShowVideoOverrideToast(val isEnabled: Boolean) : Action()
        object ShowReconnectionToast : Action()
        /**
         * Remote ids come before screenshare ids, and maybeSubscribeToParticipants caps the
         * combined list at MAX_THUMBNAILS.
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
        object ExitGuestStarWhenPublishingOnAnotherDevice : Action()
        object RefreshGuestStarSession : Action()
        data class ShowUserRemoved(
            val userRemovedModel: GuestStarUserRemovedModel,
            val trackingProperties: GuestStarParticipationTrackingProperties?
        ) : Action()
        data class ShowBackstageCallout(
            val title: StringResource,
            val description: StringResource
        ) : Action()
        data class DisconnectFromCall(val reason: GuestStarLeaveReason) : Action()
        data class UpdateStreamMetadata(val title: String, val category: String) : Action()
        data class UpdateParticipants(val sessionId: String, val callState: CallState) : Action()
        data class UpdateParticipantPreview(
            val participantId: String,
            val participantType: ParticipantType,
            val preview: TextureView
        ) : Action()
        data class UpdateParticipantStats(
            val participantId: String,
            val participantType: ParticipantType,
            val audioLevelRms: Float
        ) : Action()
        data class UpdateParticipantConnectionState(
            val participantId: String,
            val participantType: ParticipantType,
            val state: StageConnectionState
        ) : Action()
        data class UpdateControlsEnabled(val isMicEnabled: Boolean, val isCameraEnabled: Boolean) : Action()
        /**
         * This action is not sent to the API straight away. handleActions pushes it into
         * updateSlotSettingsEventDispatcher, where it is debounced and batched with other
         * requests.
         */
        data class UpdateSlotSettings(
            val sessionId: String,
            val slotId: String,
            val input: SlotMediaSettingsInput
        ) : Action()

        /**
         * Actions run against the attached view delegate; they are handled by observeViewActions,
         * not by handleActions.
         */
        sealed class View : Action() {
            // rebindUserCamera is true only when the reordering operation names a logged-in user
            // participant, which happens only for a screenshare add or remove.
            data class UpdateParticipantPreviews(
                val otherParticipants: List<GuestStarParticipantModel>,
                val screenshareParticipant: GuestStarParticipantModel?,
                val reorderingOperation: ReorderingOperation?,
                val rebindUserCamera: Boolean = false
            ) : View()
            // Emitted only while screensharing is enabled, and only on the first session update or
            // when CallState.canShowScreenshare flips.
            data class UpdateLayoutConfig(val isPortraitMode: Boolean, val isScreenshareDisplayed: Boolean) : View()
            object ShowScreenshareDisabledCallout : View()
        }
    }

    // Call-level events for the host of this presenter (the broadcast coordinator).
    sealed class CallEvent {
        object CallEndRequested : CallEvent()
        /**
         * wasBackgrounded carries the state's isReconnectRequested at the moment the user was
         * moved back to Invited.
         */
        data class HairCheckRequested(val wasBackgrounded: Boolean) : CallEvent()
        data class ShowConnectionErrorDialog(val reason: GuestStarLeaveReason.UnexpectedError) : CallEvent()
        data class ShowUserRemoved(val userRemovedModel: GuestStarUserRemovedModel) : CallEvent()
    }

    // Null or empty input gives false. Otherwise the result is true as soon as one participant's
    // slot is live.
    private fun areAnyGuestsLive(participants: List<GuestStarParticipantModel>?): Boolean {
        return participants?.any { it.isSlotLive } ?: false
    }

    // Disposes the slot-published subscription before leaving the stage, so no nonce updates from
    // the old session reach the state machine after this call.
    private fun disconnectFromCall(reason: GuestStarLeaveReason) {
        publisherNonceDisposable?.dispose()
        guestStarBroadcasting.leave(reason)
    }

    // Leaves the stage with RemovedByHost whatever the flag says, then asks the owner to show the
    // hair check. The flag, passed as showHairCheck, is only forwarded inside the event.
    private fun dispatchShowHairCheckEvent(showHairCheck: Boolean) {
        disconnectFromCall(GuestStarLeaveReason.RemovedByHost)
        callEventDispatcher.pushEvent(CallEvent.HairCheckRequested(showHairCheck))
    }

    // Leaves the stage locally first, then asks the API to clear the slot. CallEndRequested is
    // pushed from both the success and the error callback, so the screen closes even when the
    // removal request fails.
    private fun endGuestStarSession(sessionId: String, slotId: String, userId: String) {
        disconnectFromCall(GuestStarLeaveReason.GuestLeftCall)
        guestStarApi.removeUserFromGuestStarSlot(sessionId, slotId, userId).asyncSubscribe(
            { callEventDispatcher.pushEvent(CallEvent.CallEndRequested) },
            { callEventDispatcher.pushEvent(CallEvent.CallEndRequested) }
        )
    }

    // Leaves with the another-device reason, routes out of Guest Star, then shows a toast. It runs
    // when processStateUpdates sees a different publisher nonce for this user.
    private fun exitGuestStarWhenPublishingOnAnotherDevice() {
        guestStarBroadcasting.leave(GuestStarLeaveReason.GuestJoinedOnAnotherDevice)
        guestStarRouter.exitGuestStar(activity)
        toastUtil.showToast(R.string.guest_star_joined_from_another_device)
    }

    // Callers pass participant ids even though the parameter is named sessionId. A new presenter
    // is registered for lifecycle events and starts in Connecting; ParticipantPreviewCreated later
    // marks it Connected. An existing presenter is returned unchanged.
    private fun getOrCreateGuestParticipantPresenter(sessionId: String) =
        participantPresenterMap.getOrPut(sessionId) {
            participantPreviewProvider.get().apply {
                registerSubPresenterForLifecycleEvents(this)
                updateConnectionState(StageConnectionState.Connecting)
            }
        }

    // Example: [A, B] gives {A=0, B=1}. If the list held the same id twice, the later index would
    // win, because toMap keeps the last pair for each key.
    private fun getParticipantIdToIndexMap(
        list: List<GuestStarParticipantModel>
    ) = list.mapIndexed { index, otherParticipant -> otherParticipant.participantId to index }.toMap()

    // The screenshare id is checked before the host id. An id matching neither, or any id while
    // callState is null, is classed as GUEST. For example, an event carrying the host's
    // participant id while a call state exists gives HOST.
    private fun getParticipantType(sessionId: String, state: CallState?) = when (sessionId) {
        state?.screenshareParticipant?.participantId -> ParticipantType.SCREENSHARE
        state?.host?.participantId -> ParticipantType.HOST
        else -> ParticipantType.GUEST
    }

    // Returns the other participants' ids followed by the host's id; the logged-in user and the
    // screenshare are left out. A null state gives an empty list.
    private fun getRemoteParticipantIds(state: CallState?) = state?.let {
        it.otherParticipants.map { participant -> participant.participantId } + it.host.participantId
    }.orEmpty()

    // TODO - hande the case where we have a screenshare and an otherParticipant that have
    // swapped indexes
    private fun getReorderingOperation(
        oldState: CallState?,
        newState: CallState
    ): ReorderingOperation {
        // Check to see if we need to reorder due to a screenshare being added or removed,
        // in which case we do an exclusive operation.
        val screenshareReorderingAction = getScreenshareReorderingAction(oldState, newState)
        // Added is matched by type because it carries data; Removed is an object and is compared
        // with ==.
        val isScreenshareAdded = screenshareReorderingAction is ReorderingOperation.ScreenshareAction.Added
        val isScreenshareRemoved = screenshareReorderingAction == ReorderingOperation.ScreenshareAction.Removed
        if (isScreenshareAdded || isScreenshareRemoved) {
            // If a screenshare is added or removed, we _exclusively_ do a screenshare reorder, so all other lists
            // are unchanged
            return ReorderingOperation(
                loggedInUserParticipant = newState.loggedInUser,
                hostUserParticipant = newState.host,
                otherParticipants = newState.otherParticipants,
                screenshareAction = screenshareReorderingAction
            )
        }

        // When there was no earlier call state, this list is empty and nothing counts as moved, so
        // only the screenshare diff below can contribute.
        val otherParticipants = oldState?.otherParticipants.orEmpty()
        val otherParticipantIdToIndex = getParticipantIdToIndexMap(otherParticipants)

        // TODO Handle the cases where any of these have been added or removed
        val newParticipantIdToIndex = getParticipantIdToIndexMap(newState.otherParticipants)
        // Keeps guests present in both lists whose index changed. Example: old [A, B] and new [B,
        // A] give both A and B, since A goes 0 to 1 and B goes 1 to 0. A guest who is new, removed
        // or unmoved is not included.
        val constantIndexOtherParticipants = otherParticipants.mapNotNull {
            val oldIndex = otherParticipantIdToIndex[it.participantId]
            val newIndex = newParticipantIdToIndex[it.participantId]

            it.takeIf { oldIndex != null && newIndex != null && oldIndex != newIndex }
        }

        // let runs even when the old state or its screenshare is null. A new screenshare is listed
        // whenever its id differs from the old one or there was none before; otherwise the list is
        // empty.
        val screenshareListDiff = oldState?.screenshareParticipant.let { old ->
            val new = newState.screenshareParticipant
            if (new != null && old?.participantId != new.participantId) {
                listOf(new)
            } else {
                emptyList()
            }
        }
        // Reached only when the screenshare action is neither Added nor Removed, so
        // screenshareAction here is always null. Host and logged-in user stay null, so no camera
        // rebind is requested.
        val reorderingOperation =
            ReorderingOperation(
                // These are only set when a screenshare is added or removed
                loggedInUserParticipant = null,
                hostUserParticipant = null,
                otherParticipants = screenshareListDiff + constantIndexOtherParticipants,
                screenshareAction = screenshareReorderingAction
            )

        return reorderingOperation
    }

    // The host's user id serves as the channel id, and guestUserIds includes the logged-in user
    // because it is built from CallState.guests.
    private fun getReportExtrasForCallState(sessionId: String, state: CallState) =
        GuestStarReportExtras(
            hostChannelId = state.host.userModel.userId,
            sessionId = sessionId,
            guestUserIds = state.guests.map { it.userModel.userId }
        )

    // Wraps the possibly null screenshare participant id in a list, so it can be concatenated with
    // and subtracted from the remote id lists.
    private fun getScreenshareParticipantIds(state: CallState?) =
        NullableUtils.toList(state?.screenshareParticipant?.participantId)

    // Each canShowScreenshare flag is mapped to slot index 0 or to null, and equal results mean no
    // screenshare change. Example: a missing or false old flag and a true new flag give Added, or
    // null if the new state has no screenshare participant. A true old flag and a false new one
    // give Removed.
    private fun getScreenshareReorderingAction(
        oldState: CallState?,
        newState: CallState
    ): ReorderingOperation.ScreenshareAction? {
        val wasScreenshareTracked = oldState?.canShowScreenshare ?: false
        val isScreenshareTracked = newState.canShowScreenshare
        val oldIndex = if (wasScreenshareTracked) 0 else null
        val newIndex = if (isScreenshareTracked) 0 else null

        // If the old and new screenshare indexes are the same, we do not
        // have a re-ordering action to perform regarding the screenshare.
        if (oldIndex == newIndex) {
            return null
        }

        return if (isScreenshareTracked) {
            newState.screenshareParticipant?.let {
                ReorderingOperation.ScreenshareAction.Added(newState.screenshareParticipant)
            }
        } else if (wasScreenshareTracked) {
            ReorderingOperation.ScreenshareAction.Removed
        } else {
            null
        }
    }

    // Picks the callout text by whether any guest is live: with someone live, the user is told
    // they are backstage; with no one live, the all-guests-backstage text is used.
    private fun getShowBackstageAction(areAnyGuestsLive: Boolean) = if (areAnyGuestsLive) {
        Action.ShowBackstageCallout(
            title = StringResource.fromStringId(R.string.guest_star_backstage_callout_title),
            description = StringResource.fromStringId(R.string.guest_star_backstage_callout_description)
        )
    } else {
        Action.ShowBackstageCallout(
            title = StringResource.fromStringId(R.string.guest_star_all_guests_backstage_callout_title),
            description = StringResource.fromStringId(R.string.guest_star_all_guests_backstage_callout_description)
        )
    }

    // The screen is LIVE or BACKSTAGE depending on the logged-in user's slot. toInt throws
    // NumberFormatException if the host's user id is not a decimal integer; the same applies
    // everywhere else channelId is built this way.
    private fun getTrackingProperties(
        sessionId: String,
        state: CallState
    ) = GuestStarParticipationTrackingProperties(
        sessionId = sessionId,
        channelId = state.host.userModel.userId.toInt(),
        broadcastId = state.broadcastId,
        screen = if (state.loggedInUser.isSlotLive) GuestStarScreen.LIVE else GuestStarScreen.BACKSTAGE
    )

    /**
     * Calculates the actions to run when the call state is updated.
     */
    private fun getActionsOnSessionUpdated(
        sessionId: String,
        connectionState: StageConnectionState,
        streamState: GuestStarStreamState,
        oldState: CallState?,
        newState: CallState,
        isDisconnected: Boolean,
        shouldReconnect: Boolean,
        isLandscape: Boolean
    ): List<Action> {
        // The caller passes state.isBackgrounded as isDisconnected, state.isReconnectRequested as
        // shouldReconnect, and state.isPortraitMode as isLandscape. oldState is the previous call
        // state and is null on the first active session.
        val oldLoggedInUser = oldState?.loggedInUser
        val newLoggedInUser = newState.loggedInUser

        val oldGuests = oldState?.guests
        val areAnyOldGuestsLive = areAnyGuestsLive(oldGuests)
        val newGuests = newState.guests
        val areAnyGuestsLive = areAnyGuestsLive(newGuests)

        // A missing old state counts as "was live", so the first update that finds the user
        // backstage already shows the backstage callout. The live check mirrors this: a missing
        // old state counts as "was not live".
        val newLoggedInUserIsNowBackstage =
            oldState?.loggedInUser?.isSlotLive != false && !newState.loggedInUser.isSlotLive
        val newLoggedInUserIsNowLive =
            oldState?.loggedInUser?.isSlotLive != true && newState.loggedInUser.isSlotLive

        // Audio-disabled is computed for both states so that UpdateControlsEnabled is emitted only
        // when the answer changes.
        val oldIsAudioDisabled = isAudioDisabled(oldLoggedInUser, areAnyOldGuestsLive)
        val newIsAudioDisabled = isAudioDisabled(newLoggedInUser, areAnyGuestsLive)

        val reorderingOperation = getReorderingOperation(oldState, newState)

        // removedIds holds the ids present before but not now, in both the remote and the
        // screenshare lists. Example: old remote [A, B, H] and new [A, H] give [B], which is
        // unsubscribed while Connected.
        val newRemoteUserIds = getRemoteParticipantIds(newState)
        val newRemoteScreenshareIds = getScreenshareParticipantIds(newState)
        val removedIds = (getRemoteParticipantIds(oldState) - newRemoteUserIds.toSet()) +
            (getScreenshareParticipantIds(oldState) - newRemoteScreenshareIds.toSet())
        // Nulls mark actions that do not apply and are dropped by filterNotNull; the rest keep the
        // order in which they are listed here.
        return listOf(
            when {
                // At most one of the three branches fires per update. Going live wins over the
                // backstage cases, and each transition also records an impression for its screen.
                newLoggedInUserIsNowLive -> {
                    trackGuestImpressions(
                        GuestStarParticipationTrackingProperties(
                            sessionId = sessionId,
                            channelId = newState.host.userModel.userId.toInt(),
                            broadcastId = newState.broadcastId,
                            screen = GuestStarScreen.LIVE
                        )
                    )
                    Action.ShowLiveToast
                }
                newLoggedInUserIsNowBackstage -> {
                    trackGuestImpressions(
                        GuestStarParticipationTrackingProperties(
                            sessionId = sessionId,
                            channelId = newState.host.userModel.userId.toInt(),
                            broadcastId = newState.broadcastId,
                            screen = GuestStarScreen.BACKSTAGE
                        )
                    )
                    getShowBackstageAction(areAnyGuestsLive)
                }
                // When the user stays backstage but the "anyone live" answer flips, the backstage
                // callout is shown again with the text for the new situation.
                oldState != null &&
                    areAnyOldGuestsLive != areAnyGuestsLive &&
                    !newState.loggedInUser.isSlotLive -> {
                    getShowBackstageAction(areAnyGuestsLive)
                }
                else -> null
            },
            if (connectionState != StageConnectionState.Connected &&
                connectionState != StageConnectionState.Connecting &&
                !isDisconnected &&
                shouldReconnect
            ) Action.ReconnectToCall(newState.loggedInUserToken) else null,
            Action.UpdateStreamMetadata(streamState.streamTitle, streamState.streamCategory),
            Action.View.UpdateLayoutConfig(isLandscape, isScreensharingEnabled && newState.canShowScreenshare).takeIf {
                // The layout config is emitted only when screensharing is enabled and
                // canShowScreenshare changed, or on the first update. The value passed as
                // isLandscape is the state's portrait flag, and it fills
                // UpdateLayoutConfig.isPortraitMode.
                isScreensharingEnabled &&
                    (oldState == null || oldState.canShowScreenshare != newState.canShowScreenshare)
            },
            Action.UpdateParticipants(sessionId, newState),
            Action.MaybeUnsubscribeFromParticipants(removedIds)
                .takeIf { connectionState == StageConnectionState.Connected },
            Action.MaybeSubscribeToParticipants(
                remoteParticipantIds = newRemoteUserIds,
                screenshareParticipantIds = newRemoteScreenshareIds
            ).takeIf { connectionState == StageConnectionState.Connected },
            Action.SetTrackingProperties(
                GuestStarParticipationTrackingProperties(
                    sessionId = sessionId,
                    channelId = newState.host.userModel.userId.toInt(),
                    broadcastId = newState.broadcastId,
                    screen = if (newState.loggedInUser.isSlotLive) GuestStarScreen.LIVE else GuestStarScreen.BACKSTAGE
                )
            ),
            Action.View.ShowScreenshareDisabledCallout.takeIf {
                // Shown once, when a screenshare first appears, if it cannot be displayed: either
                // screensharing is off, or remote plus screenshare ids exceed 5. Example: four
                // other guests plus the host make 5 remote ids; with 1 screenshare that is 6, so
                // the callout shows.
                oldState?.screenshareParticipant == null &&
                    newState.screenshareParticipant != null &&
                    !(isScreensharingEnabled && newRemoteUserIds.size + newRemoteScreenshareIds.size <= 5)
            },
            Action.View.UpdateParticipantPreviews(
                otherParticipants = newState.otherParticipants,
                screenshareParticipant = newState.screenshareParticipant,
                reorderingOperation = reorderingOperation,
                rebindUserCamera = reorderingOperation.loggedInUserParticipant != null
            ),
            Action.UpdateControlsEnabled(
                !newIsAudioDisabled,
                newLoggedInUser.videoSettings.isHostEnabled
            ).takeIf {
                // Controls are refreshed on the first update, and afterwards only when the host's
                // video permission or the computed audio-disabled state changes. Mic enabled is
                // the inverse of audio-disabled.
                oldLoggedInUser == null ||
                    oldLoggedInUser.videoSettings?.isHostEnabled != newLoggedInUser.videoSettings.isHostEnabled ||
                    oldIsAudioDisabled != newIsAudioDisabled
            },
            Action.ShowAudioOverrideToast(newLoggedInUser.audioSettings.isHostEnabled).takeIf {
                // Override toasts need an earlier value to compare against, so neither fires on
                // the first update. They show only when the host-side audio or video permission
                // actually flipped.
                oldLoggedInUser?.audioSettings?.isHostEnabled != null &&
                    oldLoggedInUser.audioSettings.isHostEnabled != newLoggedInUser.audioSettings.isHostEnabled
            },
            Action.ShowVideoOverrideToast(newLoggedInUser.videoSettings.isHostEnabled).takeIf {
                oldLoggedInUser?.videoSettings?.isHostEnabled != null &&
                    oldLoggedInUser.videoSettings.isHostEnabled != newLoggedInUser.videoSettings.isHostEnabled
            }
        ).filterNotNull()
    }

    // Carries out every non-view action. Action.View is a no-op here because observeViewActions
    // handles those against the view delegate.
    private fun handleActions(viewAction: Action) {
        when (viewAction) {
            is Action.ReconnectToCall -> {
               // Rejoins the stage with the token stored in the call state. This is emitted after
               // returning from the background when the stage is not connected.
               guestStarBroadcasting.join(viewAction.token)
            }
            is Action.DisconnectFromCall -> {
                disconnectFromCall(viewAction.reason)
            }
            is Action.RefreshGuestStarSession -> {
                guestStarSessionStateRepository.refreshGuestStarSession()
            }
            is Action.ExitGuestStarWhenPublishingOnAnotherDevice -> {
                exitGuestStarWhenPublishingOnAnotherDevice()
            }

            is Action.SendGuestStarPublisherNonce -> {
                // The second argument of sendPublisherNonce is named slotId, but the state's
                // publisher nonce is what is passed to it here.
                sendPublisherNonce(viewAction.sessionId, viewAction.nonce)
            }
            is Action.UpdateStreamMetadata -> {
                callOverlayPresenter.updateStreamMetadata(
                    title = viewAction.title,
                    category = viewAction.category,
                )
            }
            is Action.DispatchShowHairCheckEvent -> {
                dispatchShowHairCheckEvent(showHairCheck = viewAction.wasBackgrounded)
            }
            is Action.UpdateParticipants -> {
                updateParticipants(viewAction.sessionId, viewAction.callState)
            }
            is Action.MaybeSubscribeToParticipants -> {
                maybeSubscribeToParticipants(
                    viewAction.remoteParticipantIds,
                    viewAction.screenshareParticipantIds
                )
            }

            is Action.MaybeUnsubscribeFromParticipants -> {
                maybeUnsubscribeFromParticipants(viewAction.participantIds)
            }

            is Action.UpdateParticipantPreview -> {
                // presenterForParticipantType returns null for a guest with no presenter in the
                // map yet, or for a screenshare when the experiment is off; the update is then
                // dropped.
                presenterForParticipantType(
                    participantId = viewAction.participantId,
                    participantType = viewAction.participantType
                )?.updateParticipantPreview(
                    preview = viewAction.preview,
                )
            }

            is Action.UpdateParticipantStats -> {
                presenterForParticipantType(
                    participantId = viewAction.participantId,
                    participantType = viewAction.participantType
                )?.updateParticipantStats(
                    viewAction.audioLevelRms,
                )
            }

            is Action.UpdateParticipantConnectionState -> {
                presenterForParticipantType(
                    participantId = viewAction.participantId,
                    participantType = viewAction.participantType
                )?.updateConnectionState(
                    state = viewAction.state,
                )
            }

            is Action.UpdateControlsEnabled -> {
                callOverlayPresenter.setControlsEnabled(
                    micEnabled = viewAction.isMicEnabled,
                    cameraEnabled = viewAction.isCameraEnabled,
                )
            }

            is Action.UpdateSlotSettings -> {
                // Goes through the dispatcher rather than the API, so the debounced batch in
                // observeUpdateSlotSettingsEvents does the sending.
                updateSlotSettingsEventDispatcher.pushEvent(viewAction)
            }

            is Action.SwapCameras -> {
                guestStarBroadcasting.swapCameras()
            }

            is Action.SetCameraIsEnabled -> {
                setCameraIsEnabled(viewAction.isEnabled)
            }

            is Action.SetMicIsMuted -> {
                setMicIsMuted(viewAction.isMuted)
            }

            is Action.ShowConfirmExitDialog -> {
                showConfirmExitDialog(
                    trackingProperties = viewAction.trackingProperties,
                    guestUserId = viewAction.guestUserId,
                    slotId = viewAction.slotId,
                )
            }

            is Action.DispatchCallEndedEvent -> {
                // The owner is told to end the call before the END impression is tracked. Tracking
                // happens only when properties were known, that is, when a call state existed.
                callEventDispatcher.pushEvent(CallEvent.CallEndRequested)
                viewAction.trackingProperties?.let {
                    val properties = GuestStarParticipationTrackingProperties(
                        sessionId = it.sessionId,
                        channelId = it.channelId,
                        broadcastId = it.broadcastId,
                        screen = GuestStarScreen.END,
                    )
                    trackGuestImpressions(properties)
                }
            }

            is Action.ShowConnectionErrorDialog -> {
                callEventDispatcher.pushEvent(CallEvent.ShowConnectionErrorDialog(viewAction.reason))
            }

            is Action.ShowBackstageCallout -> {
                showBackstageCallout(viewAction.title, viewAction.description)
            }

            is Action.ShowLiveToast -> {
                callOverlayPresenter.showLiveToast()
            }

            is Action.ShowUserRemoved -> {
                // The owner shows the removed screen. A GUEST_REMOVED impression is recorded only
                // when the user had a call state to build tracking data from.
                callEventDispatcher.pushEvent(
                    CallEvent.ShowUserRemoved(
                        userRemovedModel = viewAction.userRemovedModel,
                    )
                )
                viewAction.trackingProperties?.let {
                    trackGuestImpressions(
                        GuestStarParticipationTrackingProperties(
                            sessionId = it.sessionId,
                            channelId = it.channelId,
                            broadcastId = it.broadcastId,
                            screen = GuestStarScreen.GUEST_REMOVED,
                        )
                    )
                }
            }
            is Action.ShowAddFakeGuestErrorToast -> {
                // Debug-only toasts for the fake-guest limits enforced in processStateUpdates.
                toastUtil.showDebugToast(tv.twitch.android.feature.gueststar.R.string.too_many_participants_added_error)
            }
            is Action.ShowRemoveFakeGuestErrorToast -> {
                toastUtil.showDebugToast(tv.twitch.android.feature.gueststar.R.string.too_few_participants_error)
            }
            is Action.ShowReconnectionToast -> {
                // Shown after a reconnect that followed backgrounding; it is emitted when
                // Connected arrives while a reconnect was requested.
                callOverlayPresenter.showCallout(
                    title = StringResource.fromStringId(R.string.guest_star_backgrounding_title),
                    description = StringResource.fromStringId(R.string.guest_star_backgrounding_description)
                )
            }
            is Action.ShowAudioOverrideToast -> {
                callOverlayPresenter.showAudioOverrideToast(
                    enabled = viewAction.isEnabled,
                )
            }
            is Action.ShowVideoOverrideToast -> {
                callOverlayPresenter.showVideoOverrideToast(
                    enabled = viewAction.isEnabled,
                )
            }
            is Action.View -> Unit
            is Action.SetTrackingProperties -> {
                // The overlay receives fresh tracking properties on every active-session update,
                // so its screen value follows the user between LIVE and BACKSTAGE.
                callOverlayPresenter.setTrackingProperties(viewAction.trackingProperties)
            }
        }
    }

    // Callers pass "any guest live" as hasCameraVideo. With host audio enabled, audio is disabled
    // only when the user is backstage while someone is live. Example: host on, user backstage, a
    // guest live gives !(true && (false || false)) = true. With no one live, !(true && (false ||
    // true)) = false. Missing settings or a null model give true.
    private fun isAudioDisabled(
        participantModel: GuestStarParticipantModel?,
        hasCameraVideo: Boolean?,
    ): Boolean {
        return participantModel?.audioSettings?.isHostEnabled?.let { hostEnabled ->
            !(hostEnabled && (participantModel.isSlotLive || hasCameraVideo != true))
        } ?: true
    }

    // Callers pass the other participants plus one for the user. Example: three others give 4,
    // which is below 5, so a screenshare shows; four others give 5, so it does not.
    private fun isScreenshareShown(participantCount: Int, screenshareCount: Int): Boolean {
        return screenshareCount > 0 && participantCount < MAX_THUMBNAILS
    }

    // Remote ids come first, so screenshare ids are the first to fall past the cap. Example: 7 ids
    // subscribe to the first 5 and unsubscribe from the last 2.
    private fun maybeSubscribeToParticipants(
        remoteParticipantIds: List<String>,
        screenshareParticipantIds: List<String>,
    ) {
        val participantIds = remoteParticipantIds + screenshareParticipantIds
        if (participantIds.size <= MAX_THUMBNAILS) {
            guestStarBroadcasting.maybeSubscribeToParticipants(participantIds)
        } else {
            guestStarBroadcasting.maybeSubscribeToParticipants(
                participantIds.subList(0, MAX_THUMBNAILS)
            )
            participantIds.subList(MAX_THUMBNAILS, participantIds.size).onEach { participantId ->
                guestStarBroadcasting.maybeUnsubscribeFromParticipant(participantId)
            }
        }
    }

    // Each removed id is unsubscribed on its own; an empty list does nothing.
    private fun maybeUnsubscribeFromParticipants(participantIds: List<String>) {
        participantIds.onEach { participantId ->
            guestStarBroadcasting.maybeUnsubscribeFromParticipant(participantId)
        }
    }

    // Control taps from the overlay become UpdateEvents, so mic, camera, swap and end-call
    // requests all pass through processStateUpdates.
    private fun observeControlsPresenterViewEvents() {
        callOverlayPresenter.controlEventObserver().directSubscribe { event: GuestStarControlsPresenter.ControlEvent ->
            when (event) {
                is GuestStarControlsPresenter.ControlEvent.EndCallRequested -> {
                    stateMachine.pushEvent(UpdateEvent.EndCallRequested)
                }
                is GuestStarControlsPresenter.ControlEvent.SwapCamerasRequested -> {
                    stateMachine.pushEvent(UpdateEvent.SwapCamerasRequested)
                }
                is GuestStarControlsPresenter.ControlEvent.UpdateCameraStateRequested -> {
                    stateMachine.pushEvent(UpdateEvent.CameraStateUpdated(event.state))
                }
                is GuestStarControlsPresenter.ControlEvent.UpdateMicrophoneStateRequested -> {
                    stateMachine.pushEvent(UpdateEvent.MicStateUpdated(event.state))
                }
            }
        }
    }

    // The repository's session state stream is joined to onActiveAndAttachedObservable with
    // switchMapFlowable, and each emitted snapshot becomes a GuestStarSessionUpdated event.
    private fun observeGuestStarSessionUpdates() {
        onActiveAndAttachedObservable()
            .switchMapFlowable(guestStarSessionStateRepository.stateObserver)
            .directSubscribe { guestStarSessionState: GuestStarSessionState ->
                stateMachine.pushEvent(UpdateEvent.GuestStarSessionUpdated(guestStarSessionState))
            }
    }

    // Overlay requests act on the stage directly without touching state: a refresh subscribes to
    // the single participant, and an unsubscribe request drops it.
    private fun observeParticipantOverlayEvents() {
        onActiveAndAttachedObservable()
            .switchMapFlowable(overlayDataProvider.dataObserver())
            .directSubscribe { overlayEvent: GuestStarParticipantOverlayEvent ->
                when (overlayEvent) {
                    is GuestStarParticipantOverlayEvent.RefreshParticipantRequested -> {
                        guestStarBroadcasting.maybeSubscribeToParticipant(
                            participantId = overlayEvent.participantId,
                        )
                    }
                    is GuestStarParticipantOverlayEvent.UnsubscribeFromParticipant -> {
                        guestStarBroadcasting.maybeUnsubscribeFromParticipant(
                            participantId = overlayEvent.participantId,
                        )
                    }
                }
            }
    }

    // Only Created statuses carrying a non-null preview reach the local user's presenter; all
    // other statuses are ignored.
    private fun observePreviewCreationStatusUpdates() {
        onActiveAndAttachedObservable()
            .switchMapFlowable(previewCreationStatusProvider.dataObserver())
            .directSubscribe { status: PreviewCreationStatus ->
                when (status) {
                    is PreviewCreationStatus.Created -> {
                        status.preview?.let {
                            userPreviewPresenter.updateParticipantPreview(it)
                        }
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
    }

    // Stage events are moved to the main thread before handling. Connection changes also update
    // the user's preview directly, and microphone levels bypass the state machine. Joins and
    // updates both re-run subscription checks, while departures are handled through later session
    // updates.
    private fun observeStageUpdates() {
        directSubscribe(guestStarBroadcasting.eventObserver().mainThread()) { event ->
            when (event) {
                is StageEvent.ConnectionStateChanged -> {
                    userPreviewPresenter.updateConnectionState(event.state)
                    stateMachine.pushEvent(UpdateEvent.ConnectionStateUpdated(event.state))
                }

                is StageEvent.RemoteParticipantPublishStateChanged -> {
                    stateMachine.pushEvent(
                        UpdateEvent.RemoteParticipantPublishStateUpdated(event.participantId, event.state)
                    )
                }

                is StageEvent.AudioStatsUpdated -> {
                    stateMachine.pushEvent(
                        UpdateEvent.ParticipantStatsUpdated(event.participantId, event.audioLevelRms)
                    )
                }

                is StageEvent.MicrophoneLevelsUpdated -> {
                    userPreviewPresenter.updateParticipantStats(event.audioLevelRms)
                }

                is StageEvent.ParticipantPreviewCreated -> {
                    stateMachine.pushEvent(
                        UpdateEvent.ParticipantPreviewCreated(event.participantId, event.previewView)
                    )
                }

                is StageEvent.ParticipantJoined -> {
                    stateMachine.pushEvent(UpdateEvent.OnRemoteParticipantUpdated(event.participantId))
                }

                is StageEvent.ParticipantUpdated -> {
                    stateMachine.pushEvent(UpdateEvent.OnRemoteParticipantUpdated(event.participantId))
                }

                is StageEvent.ParticipantLeft -> Unit

                is StageEvent.BroadcastErrorOccured -> {
                    stateMachine.pushEvent(UpdateEvent.BroadcastErrorOccurred(event.error))
                }

                else -> Unit
            }
        }
    }

    private fun observeUpdateSlotSettingsEvents() {
        // Slot-settings requests are gathered until none arrives for 500 ms, then each gathered
        // request is sent in order, so mic and camera changes in one burst are both delivered.
        directSubscribe(
            updateSlotSettingsEventDispatcher.eventObserver().publish { shared ->
                shared.buffer(shared.debounce(500, TimeUnit.MILLISECONDS))
            }
        ) { actions ->
            actions.forEach { action ->
                updateSlotSettings(action.sessionId, action.slotId, action.input)
            }
        }
    }

    // Pairs each View action with the current delegate. switchMap drops the previous pairing
    // whenever a new view arrives. When the observed holder yields no delegate, Flowable.empty()
    // is used, so view actions emitted then are not delivered.
    private fun observeViewActions() {

        // Builds a mapper that captures the given delegate, so every action in the inner stream is
        // paired with the delegate that was current when it started.
        fun observeViewActionsMapper(delegate: GuestStarCallViewDelegate): (Action.View) -> Pair<GuestStarCallViewDelegate, Action.View> =
            { view: Action.View -> delegate to view }

        directSubscribe(
            viewObserver().switchMap {
                it.get()?.let { delegate ->
                    stateMachine.observeActions()
                        .ofType(Action.View::class.java)
                        .map(observeViewActionsMapper(delegate))
                } ?: Flowable.empty()
            }
        ) { (delegate, action) ->
            when (action) {
                is Action.View.UpdateParticipantPreviews -> {
                    // Containers and previews are updated before the screenshare preview, using
                    // the ordering computed in getActionsOnSessionUpdated.
                    updateParticipantPreviews(
                        viewDelegate = delegate,
                        tryRebindCamera = action.rebindUserCamera,
                        orderedParticipantList = action.otherParticipants,
                        reordering = action.reorderingOperation
                    )
                    updateScreensharePreview(action.screenshareParticipant)
                }

                is Action.View.UpdateLayoutConfig -> {
                    delegate.configureForLayout(
                        action.isPortraitMode,
                        action.isScreenshareDisplayed
                    )
                }

                is Action.View.ShowScreenshareDisabledCallout -> {
                    // Shown through the overlay presenter; the delegate in the pair is not used
                    // here.
                    showScreenshareDisabledCallout()
                }
            }
        }
    }

    /**
     * Returns the correct guest star participant presenter to use for the given [participantType].
     * @param participantId Needed when participant type is [ParticipantType.GUEST] as there will be multiple
     * [GuestStarParticipantPresenter] instances.
     */
    private fun presenterForParticipantType(
        participantId: String,
        participantType: ParticipantType
    ) = when (participantType) {
        ParticipantType.HOST -> hostPreviewPresenter
        // Null when screensharing is disabled, in which case screenshare updates are dropped by
        // the caller's null-safe call.
        ParticipantType.SCREENSHARE -> screenshareParticipantPresenter
        // Null for a guest whose presenter has not been created yet by updateParticipants.
        ParticipantType.GUEST -> participantPresenterMap[participantId]
    }

    // Each event yields a new State plus zero or more actions. The function reads the account
    // manager and the activity orientation, but its side effects happen only later, when the
    // actions run.
    private fun processStateUpdates(state: State, event: UpdateEvent): StateAndAction<State, Action> =
        when (event) {
            is UpdateEvent.ConfigChanged -> {
                // The orientation is re-read on each configuration change; no action is needed
                // because rendering follows the state.
                state.copy(isPortraitMode = experience.isPortraitMode(activity)).noAction()
            }
            is UpdateEvent.ConnectionStateUpdated -> {
                val remoteParticipantIds = getRemoteParticipantIds(state.callState)
                val screenshareParticipantIds = getScreenshareParticipantIds(state.callState)
                // The reconnect flag survives a Disconnected state so that the later Connected
                // state can show the reconnection toast. Connecting, Connected and Error all clear
                // it.
                val reconnectRequested = when (event.state) {
                    StageConnectionState.Disconnected -> state.isReconnectRequested
                    StageConnectionState.Connecting,
                    StageConnectionState.Connected,
                    is StageConnectionState.Error -> false
                }
                state.copy(
                    connectionState = event.state,
                    isReconnectRequested = reconnectRequested,
                ) + when (event.state) {
                    // On Connected, the reconnection toast is chosen from the previous state's
                    // flag, before it is cleared. Example: coming back from the background sets
                    // the flag; the following Connected state shows the toast, sends the nonce,
                    // and subscribes to the participants already known.
                    StageConnectionState.Connected -> listOfNotNull(
                        if (state.isReconnectRequested) {
                            Action.ShowReconnectionToast
                        } else {
                            null
                        },
                        Action.SendGuestStarPublisherNonce(
                            state.sessionId,
                            state.publisherNonce,
                        ),
                        Action.MaybeSubscribeToParticipants(
                            remoteParticipantIds,
                            screenshareParticipantIds,
                        ),
                    )
                    // Connecting and Disconnected only record the new state. An Error state asks
                    // the owner for the fatal-join error dialog.
                    StageConnectionState.Connecting,
                    StageConnectionState.Disconnected -> emptyList()
                    is StageConnectionState.Error -> listOf(
                        Action.ShowConnectionErrorDialog(GuestStarLeaveReason.UnexpectedError.FatalJoinError),
                    )
                }
            }
            is UpdateEvent.PublisherNonceUpdated -> {
                // A different nonce for this user in this session means another device is publishing
                if (state.sessionId == event.sessionId &&
                    accountManager.userId.toString() == event.userId &&
                    state.publisherNonce != event.nonce
                ) {
                    // Marks the stage Disconnected and exits, because a different nonce for the
                    // same user and session means the slot is being published elsewhere.
                    state.copy(connectionState = StageConnectionState.Disconnected) +
                        Action.ExitGuestStarWhenPublishingOnAnotherDevice
                } else {
                    state.noAction()
                }
            }
            is UpdateEvent.OnRemoteParticipantUpdated -> {
                val remoteParticipantIds = getRemoteParticipantIds(state.callState)
                val screenshareParticipantIds = getScreenshareParticipantIds(state.callState)
                val subscribeAction = Action.MaybeSubscribeToParticipants(
                    remoteParticipantIds,
                    screenshareParticipantIds,
                )
                // The action re-subscribes every known remote and screenshare id, not just the
                // participant that changed, and is skipped for ids outside the call state.
                state + if (!remoteParticipantIds.contains(event.participantId) &&
                    !screenshareParticipantIds.contains(event.participantId)
                ) {
                    null
                } else {
                    subscribeAction
                }
            }
            is UpdateEvent.BroadcastErrorOccurred -> {
                val code = event.error.code
                // Error code 1026 is handled by refreshing the session instead of leaving
                state.copy(connectionState = StageConnectionState.Disconnected) + if (code == 1026) {
                    Action.RefreshGuestStarSession
                } else {
                    Action.ShowConnectionErrorDialog(
                        GuestStarLeaveReason.UnexpectedError.OtherFatalError(event.error),
                    )
                }
            }
            is UpdateEvent.IsBackgroundedUpdated -> {
                // isReconnectRequested becomes true only on a backgrounded-to-foreground
                // transition. Example: false then true (onStop) gives false; true then false
                // (onStart) gives true. The stage is left only when going to the background while
                // Connected.
                state.copy(
                    isBackgrounded = event.isBackgrounded,
                    // Coming back from the background requests a reconnect
                    isReconnectRequested = state.isBackgrounded && !event.isBackgrounded,
                ) + if (state.connectionState == StageConnectionState.Connected && event.isBackgrounded) {
                    Action.DisconnectFromCall(GuestStarLeaveReason.GuestBackgroundedApp)
                } else {
                    null
                }
            }
            is UpdateEvent.ParticipantPreviewCreated -> {
                // A new preview marks the participant Connected, and the view action re-binds
                // every guest container in the current order. The null reordering re-applies no
                // previews beyond that.
                val participantType = getParticipantType(event.participantId, state.callState)
                state +
                    Action.UpdateParticipantPreview(
                        event.participantId,
                        participantType,
                        event.preview,
                    ) +
                    Action.UpdateParticipantConnectionState(
                        event.participantId,
                        participantType,
                        StageConnectionState.Connected,
                    ) +
                    Action.View.UpdateParticipantPreviews(
                        state.callState?.otherParticipants ?: emptyList(),
                        state.callState?.screenshareParticipant,
                        null,
                    )
            }
            is UpdateEvent.RemoteParticipantPublishStateUpdated -> {
                state + Action.UpdateParticipantConnectionState(
                    event.participantId,
                    getParticipantType(event.participantId, state.callState),
                    event.state,
                )
            }
            is UpdateEvent.ParticipantStatsUpdated -> {
                state + Action.UpdateParticipantStats(
                    event.participantId,
                    getParticipantType(event.participantId, state.callState),
                    event.audioLevelRms,
                )
            }
            is UpdateEvent.GuestStarSessionUpdated -> {
                // The removed-user model is built from the previous call state and is null before
                // the first active session; the ActiveSession branch builds its own from the new
                // snapshot.
                val reconnectRequested = state.isReconnectRequested
                val removedModel = state.callState?.let { callState ->
                    GuestStarUserRemovedModel(
                        state.sessionId,
                        callState.host.userModel,
                        callState.guests.map { it.userModel.userId },
                        reconnectRequested,
                    )
                }
                when (val sessionState = event.sessionState) {
                    is GuestStarSessionState.NoSession -> {
                        // Without a session, the stage is left and the call ends. The END
                        // impression is tracked only if a call state existed.
                        state +
                            Action.DisconnectFromCall(GuestStarLeaveReason.RemovedByHost) +
                            Action.DispatchCallEndedEvent(
                                state.callState?.let { getTrackingProperties(state.sessionId, it) },
                            )
                    }
                    is GuestStarSessionState.InvalidSession -> when (sessionState.reason) {
                        InvalidSessionReason.NotInvited,
                        InvalidSessionReason.NotLoggedIn,
                        InvalidSessionReason.UserRemoved -> {
                            // The user lost access. With a call state, the removed screen is
                            // shown; without one, the call simply ends with no tracking.
                            state.copy(connectionState = StageConnectionState.Disconnected) + listOf(
                                Action.DisconnectFromCall(GuestStarLeaveReason.RemovedByHost),
                                if (removedModel != null) {
                                    Action.ShowUserRemoved(
                                        removedModel,
                                        state.callState?.let { getTrackingProperties(state.sessionId, it) },
                                    )
                                } else {
                                    Action.DispatchCallEndedEvent()
                                },
                            )
                        }
                        // A service error keeps the state and the stage connection as they are and
                        // only asks the owner for an error dialog.
                        InvalidSessionReason.ServiceError -> {
                            state + Action.ShowConnectionErrorDialog(
                                GuestStarLeaveReason.UnexpectedError.GuestStarSessionError,
                            )
                        }
                    }
                    is GuestStarSessionState.ActiveSession -> {
                        // Describes the new session, using its host and the full participant list,
                        // for the removed screen in the Viewer case and when the user is missing
                        // from the participants.
                        val sessionRemovedModel = GuestStarUserRemovedModel(
                            sessionState.sessionId,
                            sessionState.streamState.host.userModel,
                            sessionState.participants.map { it.userModel.userId },
                            reconnectRequested,
                        )
                        when (val participationState = sessionState.loggedInUser.participationState) {
                            is ParticipationState.Viewer -> {
                                // A user who is now only a viewer is disconnected and shown the
                                // removed screen.
                                state.copy(connectionState = StageConnectionState.Disconnected) + listOf(
                                    Action.DisconnectFromCall(GuestStarLeaveReason.RemovedByHost),
                                    Action.ShowUserRemoved(
                                        sessionRemovedModel,
                                        state.callState?.let { getTrackingProperties(state.sessionId, it) },
                                    ),
                                )
                            }
                            is ParticipationState.Invited -> {
                                // An invited user who is not yet a participant goes back to the
                                // hair check. The reconnect flag tells the owner whether this
                                // followed backgrounding.
                                state.copy(connectionState = StageConnectionState.Disconnected) +
                                    Action.DispatchShowHairCheckEvent(reconnectRequested)
                            }
                            is ParticipationState.Participant -> {
                                val loggedInUser = sessionState.participants.firstOrNull {
                                    it.userModel.userId == sessionState.loggedInUser.userModel.userId
                                }
                                if (loggedInUser != null) {
                                    // Guests that are not live are muted while any guest is live
                                    val otherParticipants = sessionState.participants
                                        .filter { sessionState.loggedInUser.userModel.userId != it.userModel.userId }
                                        .map { participant ->
                                            participant.copy(
                                                audioSettings = participant.audioSettings.copy(
                                                    isGuestEnabled = if (areAnyGuestsLive(sessionState.participants) &&
                                                        !participant.isSlotLive
                                                    ) {
                                                        false
                                                    } else {
                                                        participant.audioSettings.isGuestEnabled
                                                    },
                                                ),
                                            )
                                        }
                                    // Only the first screenshare in the session is used.
                                    val screenshareParticipant = sessionState.screenshares.firstOrNull()
                                    val host = sessionState.streamState.host
                                    val callToken = participationState.callConnectionModel.token
                                    // Counts the other participants plus the logged-in user
                                    // against the thumbnail cap.
                                    val showScreenshare = isScreenshareShown(
                                        otherParticipants.size + 1,
                                        if (screenshareParticipant != null) 1 else 0,
                                    )
                                    val newCallState = CallState(
                                        host,
                                        loggedInUser,
                                        callToken,
                                        otherParticipants,
                                        screenshareParticipant,
                                        sessionState.streamState.broadcastId,
                                        showScreenshare,
                                    )
                                    // The session id is taken from the snapshot. The action
                                    // builder receives the previous call state for diffing, and
                                    // connection, background and orientation values from the
                                    // current state.
                                    state.copy(
                                        sessionId = sessionState.sessionId,
                                        callState = newCallState,
                                    ) + getActionsOnSessionUpdated(
                                        sessionState.sessionId,
                                        state.connectionState,
                                        sessionState.streamState,
                                        state.callState,
                                        newCallState,
                                        state.isBackgrounded,
                                        state.isReconnectRequested,
                                        state.isPortraitMode,
                                    )
                                } else {
                                    state + Action.ShowUserRemoved(
                                        sessionRemovedModel,
                                        state.callState?.let { getTrackingProperties(state.sessionId, it) },
                                    )
                                }
                            }
                        }
                    }
                }
            }
            is UpdateEvent.SwapCamerasRequested -> {
                // A camera swap changes no state; handleActions passes it straight to the
                // broadcasting layer.
                state + Action.SwapCameras
            }
            is UpdateEvent.MicStateUpdated -> {
                // A control that is on means not muted. The slot settings update, carrying the mic
                // permission and the mic control flag, is added only when a call state supplies
                // the slot id; otherwise only the local mute is applied.
                state +
                    Action.SetMicIsMuted(!event.micState.isControlOn) +
                    state.callState?.let { callState ->
                        Action.UpdateSlotSettings(
                            state.sessionId,
                            callState.loggedInUser.slotId,
                            SlotMediaSettingsInput(
                                event.micState.isPermissionGranted,
                                event.micState.isControlOn,
                            ),
                        )
                    }
            }
            is UpdateEvent.CameraStateUpdated -> {
                // The camera update passes null in the first two SlotMediaSettingsInput positions,
                // where the mic update puts its values, and the camera permission and control flag
                // after them.
                state +
                    Action.SetCameraIsEnabled(event.cameraState.isControlOn) +
                    state.callState?.let { callState ->
                        Action.UpdateSlotSettings(
                            state.sessionId,
                            callState.loggedInUser.slotId,
                            SlotMediaSettingsInput(
                                null,
                                null,
                                event.cameraState.isPermissionGranted,
                                event.cameraState.isControlOn,
                            ),
                        )
                    }
            }
            is UpdateEvent.EndCallRequested -> {
                // Without a call state, there is no slot or tracking data, so a back press or
                // end-call tap produces no action.
                state + state.callState?.let { callState ->
                    Action.ShowConfirmExitDialog(
                        getTrackingProperties(state.sessionId, callState),
                        callState.loggedInUser.userModel.userId,
                        callState.loggedInUser.slotId,
                    )
                }
            }
            is UpdateEvent.View.AddFakeGuest -> {
                // The limit counts real other participants plus fake guests. Example: 3 others and
                // 2 fakes; adding one gives 3 + 3 = 6, which is over 5, so an error toast shows
                // and the count stays at 2.
                val numFakeGuests = state.debugOptions.numFakeGuests + 1
                if ((state.callState?.otherParticipants ?: emptyList()).size + numFakeGuests > MAX_GUESTS) {
                    state + Action.ShowAddFakeGuestErrorToast
                } else {
                    state.copy(
                        debugOptions = state.debugOptions.copy(numFakeGuests = numFakeGuests),
                    ).noAction()
                }
            }
            is UpdateEvent.View.RemoveFakeGuest -> {
                // Removing at zero would give -1, so the count stays at 0 and a debug error toast
                // shows instead.
                val numFakeGuests = state.debugOptions.numFakeGuests - 1
                if (numFakeGuests < 0) {
                    state + Action.ShowRemoveFakeGuestErrorToast
                } else {
                    state.copy(
                        debugOptions = state.debugOptions.copy(numFakeGuests = numFakeGuests),
                    ).noAction()
                }
            }
        }

    // The view's state is derived from the presenter state. distinctUntilChanged compares whole
    // delegate-and-state pairs, so an update that changes none of the derived fields does not
    // render again.
    private fun renderViewOnStateChanges() {
        viewAndStateObserver()
            .map { (viewDelegate, state) ->
                // The view renders its own state, derived from the presenter state.
                viewDelegate to GuestStarCallViewDelegate.State(
                    isPortraitMode = state.isPortraitMode,
                    showReconnectingScreen = state.isReconnectRequested,
                    debugOptions = state.debugOptions,
                    numOtherParticipants = state.callState?.otherParticipants?.size ?: 0,
                    isScreenshareDisplayed = state.callState?.canShowScreenshare ?: false
                )
            }
            .distinctUntilChanged()
            .directSubscribe { (viewDelegate, state) ->
                viewDelegate.render(state)
            }
    }

    // The API result is ignored on success and on error. Each call then replaces the
    // slot-published subscription, and every update it delivers becomes a PublisherNonceUpdated
    // event compared against this session, user and nonce.
    private fun sendPublisherNonce(sessionId: String, slotId: String) {
        guestStarApi.joinGuestStarSession(sessionId, slotId).asyncSubscribe(
            {},
            {},
        )
        publisherNonceDisposable = guestStarSessionStateRepository.slotPublishedEventUpdateObserver().safeSubscribe {
            stateMachine.pushEvent(
                UpdateEvent.PublisherNonceUpdated(
                    sessionId = it.data.sessionId,
                    nonce = it.data.publisherNonce,
                    userId = it.data.slotPublished.userId,
                ),
            )
        }
    }

    // The stage camera is switched first, then the local preview is told whether video is shown.
    private fun setCameraIsEnabled(isEnabled: Boolean) {
        guestStarBroadcasting.setIsCameraEnabled(isEnabled, true)
        userPreviewPresenter.setIsVideoEnabled(isEnabled)
    }

    // The preview is shown with audio enabled exactly when the stage mic is not muted.
    private fun setMicIsMuted(isMuted: Boolean) {
        guestStarBroadcasting.setIsMicMuted(isMuted)
        userPreviewPresenter.setIsAudioEnabled(!isMuted)
    }

    // Any visible override toast is hidden before the callout is shown through the overlay.
    private fun showBackstageCallout(title: StringResource, body: StringResource) {
        callOverlayPresenter.hideOverrideToast()
        callOverlayPresenter.showCallout(title, body)
    }

    // The EXIT_CONFIRMATION impression and LEAVE_BUTTON_CLICK are tracked as soon as the dialog
    // opens. Confirming ends the session and tracks END and LEAVE_CONFIRM; cancelling tracks only
    // LEAVE_CANCEL.
    private fun showConfirmExitDialog(
        trackingProperties: GuestStarParticipationTrackingProperties,
        guestUserId: String,
        slotId: String,
    ) {
        guestStarRouter.showConfirmExitDialog(
            activity = activity,
            onConfirm = {
                endGuestStarSession(trackingProperties.sessionId, slotId = slotId, userId = guestUserId)
                trackGuestImpressions(trackingProperties.copy(screen = GuestStarScreen.END))
                trackGuestActions(trackingProperties, GuestStarGuestAction.LEAVE_CONFIRM)
            },
            onCancel = {
                trackGuestActions(trackingProperties, GuestStarGuestAction.LEAVE_CANCEL)
            },
        )
        trackGuestImpressions(trackingProperties.copy(screen = GuestStarScreen.EXIT_CONFIRMATION))
        trackGuestActions(trackingProperties, GuestStarGuestAction.LEAVE_BUTTON_CLICK)
    }
    // Shown when a screenshare appears that cannot be displayed; see the matching condition in
    // getActionsOnSessionUpdated.
    private fun showScreenshareDisabledCallout() {
        callOverlayPresenter.showCallout(
            title = StringResource.fromStringId(R.string.guest_star_screenshare_disabled_title),
            description = StringResource.fromStringId(R.string.guest_star_screenshare_disabled_body),
        )
    }

    // Forwards the four tracking fields together with the given action to the participation
    // tracker.
    private fun trackGuestActions(
        trackingProperties: GuestStarParticipationTrackingProperties,
        guestAction: GuestStarGuestAction,
    ) {
        guestStarParticipationTracker.trackGuestAction(
            channelId = trackingProperties.channelId,
            sessionId = trackingProperties.sessionId,
            broadcastId = trackingProperties.broadcastId,
            screen = trackingProperties.screen,
            action = guestAction,
        )
    }

    // Records an impression for the screen in the properties, tagged with the injected entry
    // point.
    private fun trackGuestImpressions(trackingProperties: GuestStarParticipationTrackingProperties) {
        guestStarParticipationTracker.trackGuestImpression(
            channelId = trackingProperties.channelId,
            sessionId = trackingProperties.sessionId,
            broadcastId = trackingProperties.broadcastId,
            screen = trackingProperties.screen,
            guestEntryPoint = guestEntryPoint,
        )
    }

    // Rebinds the local camera when asked, assigns each guest presenter the container at its list
    // position, then re-applies stage previews for the host and the guests named in the
    // reordering. The logged-in user's preview is refreshed only through the camera rebind.
    private fun updateParticipantPreviews(
        viewDelegate: GuestStarCallViewDelegate,
        tryRebindCamera: Boolean,
        orderedParticipantList: List<GuestStarParticipantModel>,
        reordering: ReorderingOperation?,
    ) {
        // Hands the participant's current stage preview view to the given presenter, if one exists
        fun updatePreviewInternal(previewPresenter: GuestStarParticipantPresenter, participantId: String) {
            // The stage may not have a preview view for this participant yet; in that case the
            // presenter keeps what it had.
            val previewView = guestStarBroadcasting.getPreviewView(participantId)
            if (previewView != null) {
                previewPresenter.updateParticipantPreview(previewView)
            }
        }

        if (tryRebindCamera) {
            guestStarBroadcasting.tryRebindCamera()
        }

        // The container index is the participant's position in the list. Example: [B, A] puts B's
        // presenter in container 0 and A's in container 1. Guests with no presenter yet are
        // skipped.
        orderedParticipantList.forEachIndexed { index, participant ->
            participantPresenterMap[participant.participantId]?.setViewDelegateContainer(viewDelegate.getParticipantContainer(index))
        }

        reordering?.hostUserParticipant?.let {
            updatePreviewInternal(hostPreviewPresenter, it.participantId)
        }
        reordering?.otherParticipants?.forEach {
            participantPresenterMap[it.participantId]?.let { previewPresenter ->
                updatePreviewInternal(previewPresenter, it.participantId)
            }
        }
    }

    // A presenter is told to update its preview only when some guest is live and its own
    // participant is backstage. The logged-in user's presenter hides its overlay, while host,
    // guests and screenshare show theirs.
    private fun updateParticipants(sessionId: String, callState: CallState) {
        val anyUserIsLive = areAnyGuestsLive(callState.guests)
        hostPreviewPresenter.updateParticipant(
            participant = callState.host,
            reportExtras = getReportExtrasForCallState(sessionId, callState),
            shouldUpdatePreview = anyUserIsLive && !callState.host.isSlotLive,
            showOverlay = true,
        )
        // The screenshare presenter is updated and shown only when the call state has a
        // screenshare participant and the experiment created the presenter.
        callState.screenshareParticipant?.let {
            screenshareParticipantPresenter?.updateParticipant(
                it,
                reportExtras = getReportExtrasForCallState(sessionId, callState),
                shouldUpdatePreview = false,
                showOverlay = true,
            )
            screenshareParticipantPresenter?.show()
        }
        userPreviewPresenter.updateParticipant(
            participant = callState.loggedInUser,
            reportExtras = getReportExtrasForCallState(sessionId, callState),
            shouldUpdatePreview = anyUserIsLive && !callState.loggedInUser.isSlotLive,
            showOverlay = false,
        )
        val currentParticipantsIds = callState.otherParticipants.map { it.participantId }.toSet()
        // Presenters for guests who left are hidden and dropped. Removing entries while iterating
        // is allowed on a ConcurrentHashMap and does not throw ConcurrentModificationException.
        participantPresenterMap.entries.forEach { (id, presenter) ->
            if (!currentParticipantsIds.contains(id)) {
                presenter.hide()
                participantPresenterMap.remove(id)
            }
        }
        // Presenters are created for new guests and updated and shown for every current one; their
        // containers are assigned later, in updateParticipantPreviews.
        callState.otherParticipants.forEach {
            getOrCreateGuestParticipantPresenter(it.participantId).apply {
                updateParticipant(
                    participant = it,
                    reportExtras = getReportExtrasForCallState(sessionId, callState),
                    shouldUpdatePreview = anyUserIsLive && !it.isSlotLive,
                    showOverlay = true,
                )
                show()
            }
        }
    }

    // Runs only when both a screenshare participant and a screenshare presenter exist and the
    // stage already has a preview view for that participant.
    private fun updateScreensharePreview(screenshareParticipant: GuestStarParticipantModel?) {
        screenshareParticipant?.participantId?.let { stageParticipantId ->
            screenshareParticipantPresenter?.let {
                val previewView = guestStarBroadcasting.getPreviewView(stageParticipantId)
                if (previewView != null) {
                    screenshareParticipantPresenter.updateParticipantPreview(previewView)
                }
            }
        }

    }

    // Success and error callbacks are both empty, so a failed settings update leaves no trace
    // here.
    private fun updateSlotSettings(sessionId: String, slotId: String, settingsInput: SlotMediaSettingsInput) =
        guestStarApi.setGuestStarSlotSettings(sessionId, slotId, settingsInput).asyncSubscribe(
            {},
            {},
        )

    // The owner subscribes here to react to call end, hair check, error and removal events.
    fun callEventObserver(): Flowable<CallEvent> = callEventDispatcher.eventObserver()

    // The state machine re-reads the orientation before the base class handles the change.
    override fun onConfigurationChanged() {
        stateMachine.pushEvent(UpdateEvent.ConfigChanged)
        super.onConfigurationChanged()
    }

    // Clears the crash reporter's stage keys and shows the toolbar again before the base teardown.
    override fun onDestroy() {
        crashReporter.setString("stage-arn", null)
        crashReporter.setString("participant-id", null)
        toolbarProvider.setToolbarVisibility(visible = true)
        super.onDestroy()
    }


    // A start clears the backgrounded flag, which can request a reconnect.
    fun onStart() {
        stateMachine.pushEvent(UpdateEvent.IsBackgroundedUpdated(false))
    }

    // A stop marks the app backgrounded, which leaves the stage if it was connected.
    fun onStop() {
        stateMachine.pushEvent(UpdateEvent.IsBackgroundedUpdated(true))
    }

    // Passes initial mic and camera states straight to the overlay; the state machine is not
    // involved.
    fun setControlStates(micState: GuestStarControlsPresenter.CallControlState, cameraState: GuestStarControlsPresenter.CallControlState,) {
        callOverlayPresenter.setControlStates(micState = micState, cameraState = cameraState)
    }

    // Turns on back handling, then inflates the view through the factory registered with the
    // container in init.
    fun show() {
        backPressedCallback.isEnabled = true
        viewDelegateFactory.inflate()
    }

    // Wires the overlay, host, screenshare and user presenters to their containers before the base
    // attach. The host starts in Connecting until its preview arrives, and guest containers are
    // assigned later by index.
    override fun attach(viewDelegate: GuestStarCallViewDelegate) {
        callOverlayPresenter.attach(viewDelegate.guestStarCallOverlayViewDelegate)
        hostPreviewPresenter.apply {
            setViewDelegateContainer(viewDelegate.hostContainer)
            updateConnectionState(StageConnectionState.Connecting)
            show()
        }
        screenshareParticipantPresenter?.apply {
            setViewDelegateContainer(viewDelegate.screenshareContainer)
            show()
        }
        userPreviewPresenter.apply {
            setViewDelegateContainer(viewDelegate.userContainer)
            show()
        }
        super.attach(viewDelegate)
    }

    companion object {
        /**
         * MAX_THUMBNAILS caps stage subscriptions and decides whether a screenshare is shown.
         */
        private const val MAX_THUMBNAILS = 5
        /**
         * MAX_GUESTS caps real other participants plus debug fake guests.
         */
        private const val MAX_GUESTS = 5
    }
}
