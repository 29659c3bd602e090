/*
 * Runs the guest side of a Guest Star call screen. It keeps preview presenters for the host, an
 * optional screenshare, the logged-in user and a map of one presenter per other guest. Lifecycle,
 * back-press and configuration changes become events for a state machine, and state changes are
 * rendered into the view delegate. Mic and camera changes go to both the broadcaster and the
 * user's preview, and session and slot calls go to the Guest Star API. The expected order is
 * show() to inflate the view, then attach() to bind the child presenters to their containers
 * before the base presenter attaches.
 */
package tv.twitch.android.feature.gueststar.broadcast.call

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap
import tv.twitch.android.core.crashreporter.CrashReporter
import tv.twitch.android.core.fragments.ToolbarProvider
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.feature.gueststar.broadcast.GuestStarBroadcasting
import tv.twitch.android.feature.gueststar.broadcast.GuestStarLeaveReason
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsPresenter
import tv.twitch.android.feature.gueststar.broadcast.overlay.GuestStarCallOverlayPresenter
import tv.twitch.android.feature.gueststar.broadcast.participant.GuestStarParticipantPresenter
import tv.twitch.android.feature.gueststar.data.GuestStarSessionStateRepository
import tv.twitch.android.feature.gueststar.routers.InternalGuestStarRouter
import tv.twitch.android.shared.broadcast.ivs.sdk.stage.StageConnectionState
import tv.twitch.android.shared.gueststar.GuestStarParticipationTracker
import tv.twitch.android.shared.gueststar.pub.IGuestStarApi
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestAction
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestEntryPoint
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarParticipationTrackingProperties
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarScreen
import tv.twitch.android.shared.gueststar.pub.models.GuestStarParticipantModel
import tv.twitch.android.shared.gueststar.pub.models.SlotMediaSettingsInput
import tv.twitch.android.util.safeSubscribe

class GuestStarCallPresenter constructor(
    private val activity: FragmentActivity,
    private val callOverlayPresenter: GuestStarCallOverlayPresenter,
    private val crashReporter: CrashReporter,
    private val guestStarApi: IGuestStarApi,
    private val guestStarRouter: InternalGuestStarRouter,
    private val guestStarBroadcasting: GuestStarBroadcasting,
    private val guestStarParticipationTracker: GuestStarParticipationTracker,
    private val guestStarSessionStateRepository: GuestStarSessionStateRepository,
    private val guestEntryPoint: GuestStarGuestEntryPoint,
    private val hostPreviewPresenter: GuestStarParticipantPresenter,
    private val screenshareParticipantPresenter: GuestStarParticipantPresenter?,
    private val toolbarProvider: ToolbarProvider,
    private val userPreviewPresenter: GuestStarParticipantPresenter,
    private val viewDelegateFactory: GuestStarCallViewDelegateFactory,

) : RxPresenter<GuestStarCallPresenter.State, GuestStarCallViewDelegate>()  {
    sealed class Action : PresenterAction {
        data class DisconnectFromCall(val reason: GuestStarLeaveReason) : Action()
    }

    /**
     * Keyed by stage participant id for guests other than the host and the logged-in user. A
     * ConcurrentHashMap lets updateParticipants remove entries while iterating over its entries
     * without a ConcurrentModificationException.
     */
    private val participantPresenterMap = ConcurrentHashMap<String, GuestStarParticipantPresenter>()

    private val stateMachine: StateMachine<State, UpdateEvent, Action>

    /**
     * Source of the stream returned by callEventObserver().
     */
    private val callEventDispatcher = EventDispatcher<CallEvent>()
    private var publisherNonceDisposable: Disposable? by AutoDisposeProperty()
    /**
     * Every back press becomes UpdateEvent.Back, so the state machine, not default navigation,
     * decides what leaving means. show() sets it back to enabled.
     */
    internal val backPressedCallback = object : OnBackPressedCallback(enabled = true) {
        override fun handleOnBackPressed() {
            stateMachine.pushEvent(UpdateEvent.Back)
        }
    }

    /**
     * Pairing the delegate with the state lets distinctUntilChanged skip a render only when both
     * the delegate and an equal state repeat.
     */
    private fun renderViewOnStateChanges() {
        viewAndStateObserver()
            .map { (viewDelegate, state) ->
                viewDelegate to state
            }
            .distinctUntilChanged()
            .directSubscribe { (viewDelegate, state) ->
                viewDelegate.render(state)
            }
    }

    /**
     * The join request is fire-and-forget, and both its success and error results are dropped.
     * Each slot-published event is forwarded with the sessionId and nonce carried by the event,
     * and with the slot id taken from the published slot's userId rather than from the arguments.
     */
    private fun sendPublisherNonce(sessionId: String, slotId: String) {
        guestStarApi.joinGuestStarSession(sessionId, slotId).asyncSubscribe(
            {},
            {},
        )
        publisherNonceDisposable = guestStarSessionStateRepository.slotPublishedEventUpdateObserver().safeSubscribe {
            stateMachine.pushEvent(
                UpdateEvent.PublisherNonceUpdated(
                    sessionId = it.data.sessionId,
                    publisherNonce = it.data.publisherNonce,
                    slotId = it.data.slotPublished.userId,
                ),
            )
        }
    }

    /**
     * Keeps the broadcaster's camera and the local preview's video flag in step, passing
     * overrideLimitedCameraRights = true to the broadcaster.
     */
    private fun setCameraIsEnabled(isEnabled: Boolean) {
        guestStarBroadcasting.setIsCameraEnabled(isEnabled, overrideLimitedCameraRights = true)
        userPreviewPresenter.setIsVideoEnabled(isEnabled)
    }

    /**
     * The preview takes an audio-enabled flag, so it is inverted here: muted = true gives audio
     * enabled = false.
     */
    private fun setMicIsMuted(isMuted: Boolean) {
        guestStarBroadcasting.setIsMicMuted(isMuted)
        userPreviewPresenter.setIsAudioEnabled(!isMuted)
    }

    /**
     * Any override toast is dismissed first so the callout is not shown together with it.
     */
    private fun showBackstageCallout(title: StringResource, body: StringResource) {
        callOverlayPresenter.hideOverrideToast()
        callOverlayPresenter.showCallout(title, body)
    }

    /**
     * The dialog is opened and the exit-confirmation impression and leave-click action are tracked
     * at once. The confirm and cancel callbacks run only when the user chooses. Leave actions are
     * tracked with the screen from the passed properties, while impressions use a copy with the
     * screen replaced.
     */
    private fun showConfirmExitDialog(
        trackingProperties: GuestStarParticipationTrackingProperties,
        guestUserId: String,
        slotId: String,
    ) {
        guestStarRouter.showConfirmExitDialog(
            activity = activity,
            onLeaveCallConfirm = {
                endGuestStarSession(trackingProperties.sessionId, guestUserId, slotId)
                trackGuestImpressions(trackingProperties.copy(screen = GuestStarScreen.END))
                trackGuestActions(trackingProperties, GuestStarGuestAction.LEAVE_CONFIRM)
            },
            onLeaveCallCancel = {
                trackGuestActions(trackingProperties, GuestStarGuestAction.LEAVE_CANCEL)
            },
        )
        trackGuestImpressions(trackingProperties.copy(screen = GuestStarScreen.EXIT_CONFIRMATION))
        trackGuestActions(trackingProperties, GuestStarGuestAction.LEAVE_BUTTON_CLICK)
    }
    private fun showScreenshareDisabledCallout() {
        callOverlayPresenter.showCallout(
            title = StringResource.fromStringId(R.string.guest_star_screenshare_disabled_title),
            subtext = StringResource.fromStringId(R.string.guest_star_screenshare_disabled_body),
        )
    }

    private fun trackGuestActions(
        trackingProperties: GuestStarParticipationTrackingProperties,
        guestAction: GuestStarGuestAction,
    ) {
        // The screen comes from trackingProperties unchanged, so callers that want a different
        // screen must copy the properties first.
        guestStarParticipationTracker.trackGuestAction(
            channelId = trackingProperties.channelId,
            sessionId = trackingProperties.sessionId,
            broadcastId = trackingProperties.broadcastId,
            screen = trackingProperties.screen,
            guestAction = guestAction,
        )
    }

    private fun trackGuestImpressions(trackingProperties: GuestStarParticipationTrackingProperties) {
        // Unlike actions, impressions also carry the entry point given to this presenter at
        // construction.
        guestStarParticipationTracker.trackGuestImpression(
            channelId = trackingProperties.channelId,
            sessionId = trackingProperties.sessionId,
            broadcastId = trackingProperties.broadcastId,
            screen = trackingProperties.screen,
            entryPoint = guestEntryPoint,
        )
    }

    /**
     * First moves each guest presenter to the container at its list position, so participant 0
     * uses getParticipantContainer(0) and guests with no presenter are skipped. Only participants
     * named in reordering then get a fresh stage preview view. A null reordering moves containers
     * but refreshes no previews.
     */
    private fun updateParticipantPreviews(
        viewDelegate: GuestStarCallViewDelegate,
        tryRebindCamera: Boolean,
        orderedParticipantList: List<GuestStarParticipantModel>,
        reordering: ReorderingOperation?,
    ) {
        // Hands the participant's current stage preview view to the given presenter, if one exists
        fun updatePreviewInternal(previewPresenter: GuestStarParticipantPresenter, participantId: String) {
            // A null view means the stage has no view for that participant yet, and the presenter
            // keeps whatever preview it already had.
            val previewView = guestStarBroadcasting.getPreviewView(participantId)
            if (previewView != null) {
                previewPresenter.updateParticipantPreview(previewView)
            }
        }

        // The camera rebind, when requested, happens before any container is reassigned.
        if (tryRebindCamera) {
            guestStarBroadcasting.tryRebindCamera()
        }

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

    private fun updateParticipants(sessionId: String, callState: CallState) {
        // Muting is offered to a participant only while some guest is live and that participant's
        // own slot is not. For example, with a guest live and the host's slot not live, the host
        // gets allowMuting = true.
        val anyUserIsLive = callState.guests.areAnyGuestsLive()
        hostPreviewPresenter.updateParticipant(
            participant = callState.host,
            reportExtras = getReportExtrasForCallState(sessionId, callState),
            allowMuting = anyUserIsLive && !callState.host.isSlotLive,
            isVideoEnabled = true,
        )
        // The screenshare presenter is updated and shown only when the state has a screenshare
        // participant. A null screenshare does not hide it here.
        callState.screenshareParticipant?.let {
            screenshareParticipantPresenter?.updateParticipant(
                it,
                reportExtras = getReportExtrasForCallState(sessionId, callState),
                allowMuting = false,
                isVideoEnabled = true,
            )
            screenshareParticipantPresenter?.show()
        }
        // The user's own tile is updated with isVideoEnabled = false. Its video flag is set
        // separately by setCameraIsEnabled.
        userPreviewPresenter.updateParticipant(
            participant = callState.loggedInUser,
            reportExtras = getReportExtrasForCallState(sessionId, callState),
            allowMuting = anyUserIsLive && !callState.loggedInUser.isSlotLive,
            isVideoEnabled = false,
        )
        // Presenters for guests no longer in the call are hidden and dropped. With a map of {a, b}
        // and current guests {b, c}, a is hidden and removed, b is kept and c is obtained through
        // getOrCreateGuestParticipantPresenter below.
        val currentParticipantsIds = callState.otherParticipants.map { it.participantId }.toSet()
        participantPresenterMap.entries.forEach { (id, presenter) ->
            if (!currentParticipantsIds.contains(id)) {
                presenter.hide()
                participantPresenterMap.remove(id)
            }
        }
        callState.otherParticipants.forEach {
            // Each current guest's presenter is refreshed with report extras computed from the
            // same call state and then shown.
            getOrCreateGuestParticipantPresenter(it.participantId).apply {
                updateParticipant(
                    participant = it,
                    reportExtras = getReportExtrasForCallState(sessionId, callState),
                    allowMuting = anyUserIsLive && !it.isSlotLive,
                    isVideoEnabled = true,
                )
                show()
            }
        }
    }

    /**
     * Does nothing unless there is a screenshare participant, a screenshare presenter and a stage
     * preview view for that participant id.
     */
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

    /**
     * Fire-and-forget: both the success and error callbacks of the settings request are empty.
     */
    private fun updateSlotSettings(sessionId: String, slotId: String, settingsInput: SlotMediaSettingsInput) =
        guestStarApi.setGuestStarSlotSettings(sessionId, slotId, settingsInput).asyncSubscribe(
            {},
            {},
        )

    fun callEventObserver(): Flowable<CallEvent> = callEventDispatcher.eventObserver()

    override fun onConfigurationChanged() {
        // The event is queued in the state machine before the base presenter handles the change.
        stateMachine.pushEvent(UpdateEvent.ConfigChanged)
        super.onConfigurationChanged()
    }

    override fun onDestroy() {
        // Clears the call-specific crash-report keys so that later reports do not carry this
        // call's stage or participant, and makes the toolbar visible again.
        crashReporter.setString("stage-arn", null)
        crashReporter.setString("participant-id", null)
        toolbarProvider.setToolbarVisibility(isVisible = true)
        super.onDestroy()
    }


    /**
     * onStart and onStop must be forwarded by the owner. They map to backgrounded = false and
     * backgrounded = true respectively.
     */
    fun onStart() {
        stateMachine.pushEvent(UpdateEvent.IsBackgroundedUpdated(false))
    }

    fun onStop() {
        stateMachine.pushEvent(UpdateEvent.IsBackgroundedUpdated(true))
    }

    /**
     * Passes the mic and camera control states straight to the overlay presenter.
     */
    fun setControlStates(micState: GuestStarControlsPresenter.CallControlState, cameraState: GuestStarControlsPresenter.CallControlState,) {
        callOverlayPresenter.setControlStates(micControlState = micState, cameraControlState = cameraState)
    }

    fun show() {
        backPressedCallback.isEnabled = true
        // Inflation is delegated to the factory. The resulting view delegate is bound later
        // through attach().
        viewDelegateFactory.inflate()
    }

    override fun attach(viewDelegate: GuestStarCallViewDelegate) {
        // Each child presenter receives its container before super.attach runs last. The host tile
        // starts in the Connecting state until a later update changes it.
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
}
