package tv.twitch.android.feature.gueststar.broadcast.call

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.crashreporter.CrashReporter
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.fragments.ToolbarProvider
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.gueststar.broadcast.GuestStarBroadcastModel
import tv.twitch.android.feature.gueststar.broadcast.GuestStarBroadcasting
import tv.twitch.android.feature.gueststar.broadcast.GuestStarLeaveReason
import tv.twitch.android.feature.gueststar.broadcast.overlay.GuestStarCallOverlayPresenter
import tv.twitch.android.feature.gueststar.broadcast.overlay.GuestStarParticipantOverlayEvent
import tv.twitch.android.feature.gueststar.broadcast.participant.GuestStarParticipantPresenter
import tv.twitch.android.feature.gueststar.data.GuestStarSessionStateRepository
import tv.twitch.android.feature.gueststar.routers.InternalGuestStarRouter
import tv.twitch.android.provider.experiments.helpers.GuestStarExperiment
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus
import tv.twitch.android.shared.broadcast.ivs.sdk.stage.StageConnectionState
import tv.twitch.android.shared.community.debug.CommunityDebugSharedPreferences
import tv.twitch.android.shared.gueststar.GuestStarParticipationTracker
import tv.twitch.android.shared.gueststar.pub.IGuestStarApi
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestEntryPoint
import tv.twitch.android.shared.gueststar.pub.models.GuestStarParticipantModel
import tv.twitch.android.util.ToastUtil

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

    // Keyed by String and concurrent so presenters can be added or removed from update streams
    // without external locking.
    private val participantPresenterMap =
        ConcurrentHashMap<String, GuestStarParticipantPresenter>()

    // Initial debug options start at 0 and are only enabled when both the build config and the
    // shared debug preference allow it.
    private val stateMachine = StateMachine(
        initialState = State(
            guestStarBroadcastModel.sessionId,
            guestStarBroadcastModel.publisherNonce,
            StageConnectionState.Disconnected,
            false,
            false,
            null,
            experience.isPortraitMode(activity),
            experimentHelper.isScreenshareEnabled(),
            DebugOptions(
                0,
                buildConfigUtil.isDebugConfigEnabled() && communityDebugSharedPrefs.isGuestStarDebugEnabled()
            )
        ),
        stateUpdater = ::processStateUpdate,
        stateUpdater = ::processAction
    )

    private val updateSlotSettingsEventDispatcher = EventDispatcher<Action.UpdateSlotSettings>()

    private val callEventDispatcher = EventDispatcher<CallEvent>()

    private var publisherNonceDisposable: Disposable? by AutoDisposeProperty()

    // Starts disabled, so back presses reach other handlers until something enables it; once
    // enabled, back asks to end the call through the state machine rather than leaving directly.
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            stateMachine.pushEvent(UpdateEvent.EndCallRequested)
        }
    }

    private val isScreensharingEnabled by lazy { experimentHelper.isScreenshareEnabled() }

    // Evaluated once at construction, so the screenshare presenter exists only if the experiment
    // was enabled then; later changes to the flag do not add or remove it.
    private val screenshareParticipantPresenter: GuestStarParticipantPresenter? =
        if (isScreensharingEnabled) participantPreviewProvider.get() else null

    // Sub-presenters are registered before the state machine and observers so they receive
    // lifecycle events alongside this presenter.
    init {
        registerSubPresentersForLifecycleEvents(
            callOverlayPresenter,
            hostPreviewPresenter,
            userPreviewPresenter
        )
        // Only registered when screensharing created a presenter at construction.
        screenshareParticipantPresenter?.let { registerSubPresenterForLifecycleEvents(it) }
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChanges()
        // View events feed the state machine directly as updates.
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

    // A null participant list counts as no live guests.
    private fun areAnyGuestsLive(participants: List<GuestStarParticipantModel>?): Boolean {
        return participants?.any { it.isSlotLive } ?: false
    }

    // The nonce subscription is disposed before leaving so nonce updates arriving during teardown
    // are no longer handled.
    private fun disconnectFromCall(reason: GuestStarLeaveReason) {
        publisherNonceDisposable?.dispose()
        guestStarBroadcasting.leave(reason)
    }

    // Showing the hair check first leaves the call as if removed by the host, so the preview is
    // not shown while still publishing.
    private fun dispatchShowHairCheckEvent(showHairCheck: Boolean) {
        disconnectFromCall(GuestStarLeaveReason.RemovedByHost)
        callEventDispatcher.pushEvent(CallEvent.HairCheckRequested(showHairCheck))
    }

    // Local publishing is stopped before the slot removal request, and the call end is requested
    // whether that request succeeds or fails, so a failed API call never leaves the guest stuck in
    // the call.
    private fun endGuestStarSession(sessionId: String, slotId: String, userId: String) {
        disconnectFromCall(GuestStarLeaveReason.GuestLeftCall)
        guestStarApi.removeUserFromGuestStarSlot(sessionId, slotId, userId).asyncSubscribe(
            { callEventDispatcher.pushEvent(CallEvent.CallEndRequested) },
            { callEventDispatcher.pushEvent(CallEvent.CallEndRequested) }
        )
    }

    // Leaves without disposing the publisher nonce subscription, then exits the guest star flow
    // and explains why with a toast.
    private fun exitGuestStarWhenPublishingOnAnotherDevice() {
        guestStarBroadcasting.leave(GuestStarLeaveReason.GuestJoinedOnAnotherDevice)
        guestStarRouter.exitGuestStar(activity)
        toastUtil.showToast(R.string.guest_star_joined_from_another_device)
    }

    companion object

}
