/*
 * Turns broadcast state into a persistent notification and turns service intents into updates on
 * the broadcast's shared streams. Streaming states from the state consumer become a notification
 * posted under a fixed id, and events from the event consumer either close the broadcast or ask to
 * confirm dismissing the overlay. onStartCommand maps each intent action to an update for the
 * broadcast updater, overlay presenter, capture params or media projection, then marks the service
 * Running. onDestroy marks it NotRunning. attach hands view delegates to three sub-presenters,
 * while subscriptions and sub-presenter registration happen at construction.
 */
package tv.twitch.android.broadcast.gamebroadcast

import android.app.Activity
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager

import androidx.core.app.NotificationManagerCompat

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.app.broadcast.GameBroadcastServiceState
import tv.twitch.android.broadcast.debug.BroadcastDebugViewDelegate
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastEvent
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastEventConsumer
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastState
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastStateConsumer
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastUpdate
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastUpdater
import tv.twitch.android.broadcast.gamebroadcast.observables.ScreenCaptureParamsUpdater
import tv.twitch.android.broadcast.gamebroadcast.observables.StreamingState
import tv.twitch.android.broadcast.gamebroadcast.overlay.BroadcastOverlayPresenter
import tv.twitch.android.broadcast.gamebroadcast.overlay.BroadcastOverlayUpdateRequest
import tv.twitch.android.broadcast.gamebroadcast.overlay.BroadcastOverlayViewDelegate
import tv.twitch.android.broadcast.gamebroadcast.overlay.DragDismissAreaPresenter
import tv.twitch.android.broadcast.gamebroadcast.overlay.DragDismissAreaViewDelegate
import tv.twitch.android.broadcast.gamebroadcast.overlay.GameBroadcastDebugPresenter
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.broadcast.GameBroadcastServiceRepository
import tv.twitch.android.shared.broadcast.receivers.ScreenLockBroadcastReceiver
import tv.twitch.android.shared.notifications.pub.INotificationsPermissionsHelper
import tv.twitch.android.util.mainThread

/**
 * Constructor parameters without val are used only inside init to subscribe or register, so no
 * field keeps them.
 */
class GameBroadcastPresenter @Inject constructor(
    private val context: Context,
    private val notificationManager: NotificationManagerCompat,
    private val onGameBroadcastExitedListener: OnGameBroadcastExitedListener,
    private val gameBroadcastIntentHelper: GameBroadcastIntentHelper,
    private val gameBroadcastUpdater: GameBroadcastUpdater,
    screenCaptureController: ScreenCaptureController,
    private val gameOverlayPresenter: BroadcastOverlayPresenter,
    private val dragDismissAreaPresenter: DragDismissAreaPresenter,
    @Named("base_presenter") gameBroadcastCoordinator: BasePresenter,
    private val streamControlsRouter: StreamControlsRouter,
    private val gameBroadcastServiceRepository: GameBroadcastServiceRepository,
    private val gameBroadcastDebugPresenter: GameBroadcastDebugPresenter,
    private val screenCaptureParamsUpdater: ScreenCaptureParamsUpdater,
    private val availabilityTracker: AvailabilityTracker,
    private val notificationsPermissionHelper: INotificationsPermissionsHelper,
    private val mediaProjectionManager: MediaProjectionManager,
    private val mediaProjectionUpdater: DataUpdater<MediaProjection>,
    screenLockBroadcastReceiver: ScreenLockBroadcastReceiver,
    gameBroadcastStateConsumer: GameBroadcastStateConsumer,
    gameBroadcastEventConsumer: GameBroadcastEventConsumer,
) : BasePresenter() {

    init {
        // The state and event streams are moved to the main thread before their handlers run, so
        // notification building and listener calls happen there.
        directSubscribe(
            gameBroadcastStateConsumer.stateObserver()
                .mainThread()
        ) { onGameBroadcastStateChanged(it) }

        directSubscribe(
            gameBroadcastEventConsumer.eventObserver()
                .mainThread()
        ) { onGameBroadcastEventReceived(it) }

        // The drag-dismiss area is wired to the overlay's drag events once, at construction,
        // before any view delegate is attached.
        dragDismissAreaPresenter.observeDragChanges(gameOverlayPresenter.dragEventsObserver)
        // The coordinator and screen capture controller are referenced only in this registration
        // and are not otherwise called by this presenter.
        registerSubPresentersForLifecycleEvents(
            gameBroadcastCoordinator,
            gameOverlayPresenter,
            screenCaptureController,
            dragDismissAreaPresenter,
            gameBroadcastDebugPresenter,
        )

        // Unlike the two subscriptions above, this one is not moved to the main thread before its
        // handler runs.
        directSubscribe(screenLockBroadcastReceiver.observeScreenLockEvents()) {
            onScreenLockStatusChanged(it)
        }
    }

    /**
     * The microphone action is the opposite of the current state: when muted is true the list is
     * UNMUTE_MICROPHONE then END_BROADCAST, otherwise MUTE_MICROPHONE then END_BROADCAST.
     */
    private fun buildStreamingNotification(muted: Boolean): Notification {
        val muteMicrophoneAction = if (muted) {
            gameBroadcastIntentHelper.getNotificationAction(
                context,
                GameBroadcastIntentHelper.GameBroadcastAction.UNMUTE_MICROPHONE,
            )
        } else {
            gameBroadcastIntentHelper.getNotificationAction(
                context,
                GameBroadcastIntentHelper.GameBroadcastAction.MUTE_MICROPHONE,
            )
        }

        val endGameBroadcastAction = gameBroadcastIntentHelper.getNotificationAction(
            context,
            GameBroadcastIntentHelper.GameBroadcastAction.END_BROADCAST,
        )

        // The action list order sets the order of the buttons passed in, with the microphone
        // toggle first and end-broadcast second.
        return gameBroadcastIntentHelper.buildPersistentNotification(
            context,
            R.string.streaming_in_progress,
            listOf(muteMicrophoneAction, endGameBroadcastAction),
        )
    }

    private fun onGameBroadcastEventReceived(gameBroadcastEvent: GameBroadcastEvent) {
        // Only exit and abort events are handled; any other event subtype falls to the empty
        // branch and is dropped.
        when (gameBroadcastEvent) {
            is GameBroadcastEvent.GameBroadcastExited ->
                onGameBroadcastExitedListener.onGameBroadcastExited()

            is GameBroadcastEvent.AbortStreamRequested ->
                streamControlsRouter.confirmOverlayDismiss(context)

            else -> {}
        }
    }

    private fun onGameBroadcastStateChanged(gameBroadcastState: GameBroadcastState) {
        val streamingState = gameBroadcastState.streamingState
        // Each matched streaming state builds a full notification; any other state gives null, so
        // the notification already shown stays unchanged.
        val notification = when (streamingState) {
            is StreamingState.ReadyToStream -> {
                // While ready to stream, the only action offered is the permissions request.
                val action = gameBroadcastIntentHelper.getNotificationAction(
                    context,
                    GameBroadcastIntentHelper.GameBroadcastAction.REQUEST_PERMISSIONS,
                )
                gameBroadcastIntentHelper.buildPersistentNotification(
                    context,
                    R.string.ready_to_stream,
                    listOf(action),
                )
            }

            is StreamingState.Streaming -> {
                // Availability is recorded on every emitted state whose streamingState is
                // Streaming, not only the first, so a state change such as isMuted flipping
                // records Available again.
                availabilityTracker.trackAvailability(
                    AvailabilityComponent.MobileBroadcastingStart,
                    Availability.Available,
                )
                buildStreamingNotification(gameBroadcastState.isMuted)
            }

            is StreamingState.StreamStartFailed -> {
                // When errorCode is null, null is passed as the unavailability message rather than
                // a default text.
                availabilityTracker.trackAvailability(
                    AvailabilityComponent.MobileBroadcastingStart,
                    Availability.Unavailable(streamingState.errorCode?.message),
                )
                // Failed and starting states post a notification with an empty action list, so no
                // buttons are shown.
                gameBroadcastIntentHelper.buildPersistentNotification(
                    context,
                    R.string.stream_setup_error,
                    listOf(),
                )
            }

            is StreamingState.StreamStartRequested -> {
                gameBroadcastIntentHelper.buildPersistentNotification(
                    context,
                    R.string.starting_stream,
                    listOf(),
                )
            }

            else -> null
        }

        // A null result from the when above skips posting entirely.
        notification?.let { updateGameBroadcastNotification(it) }
    }

    private fun onScreenLockStatusChanged(screenLockStatus: ScreenLockBroadcastReceiver.ScreenLockStatus) {
        // Only the locked status pushes an update; any other status is ignored.
        if (screenLockStatus == ScreenLockBroadcastReceiver.ScreenLockStatus.ScreenLocked) {
            gameBroadcastUpdater.pushUpdate(GameBroadcastUpdate.ScreenLocked)
        }
    }

    private fun updateGameBroadcastNotification(notification: Notification) {
        // Without notification permission the notification is silently not posted, and the state
        // change still takes effect elsewhere.
        if (notificationsPermissionHelper.checkNotificationPermission(context)) {
            // Every post uses the same id, so each new notification replaces the previous one
            // instead of stacking.
            notificationManager.notify(4, notification)
        }
    }

    fun attach(
        overlayViewDelegate: BroadcastOverlayViewDelegate,
        dragDismissViewDelegate: DragDismissAreaViewDelegate,
        debugViewDelegate: BroadcastDebugViewDelegate,
    ) {
        // Each sub-presenter receives its own view delegate; this presenter keeps no reference to
        // the delegates.
        gameOverlayPresenter.attach(overlayViewDelegate)
        dragDismissAreaPresenter.attach(dragDismissViewDelegate)
        gameBroadcastDebugPresenter.attach(debugViewDelegate)
    }

    override fun onDestroy() {
        // NotRunning is pushed before the base teardown runs.
        gameBroadcastServiceRepository.pushState(GameBroadcastServiceState.NotRunning)
        super.onDestroy()
    }

    fun onStartCommand(intent: Intent) {
        // Each branch pushes at most one kind of update, and every branch then falls through to
        // the Running push at the end.
        when (intent.action) {
            "tv.twitch.android.broadcast.RECEIVE_CAMERA_PERMISSION_UPDATE" -> {
                // A missing extra reads as false, which is reported as camera permission denied.
                val isCameraPermissionGranted = intent.getBooleanExtra(
                    "isCameraPermissionGranted",
                    false,
                )
                gameBroadcastUpdater.pushUpdate(
                    GameBroadcastUpdate.CameraPermissionChanged(isCameraPermissionGranted),
                )
            }

            "tv.twitch.android.broadcast.RECEIVE_OVERLAY_UPDATE_REQUEST" -> {
                (intent.getSerializableExtra("BroadcastOverlayUpdateRequest") as? BroadcastOverlayUpdateRequest)?.let {
                    // The safe cast means a missing extra or one of another type is skipped
                    // without error.
                    gameOverlayPresenter.handleOverlayUpdateRequest(it)
                }
            }

            "tv.twitch.android.broadcast_BROADCAST_CANCELLED" -> {
                // A cancellation and the notification's end action both produce the same stop
                // request.
                gameBroadcastUpdater.pushUpdate(GameBroadcastUpdate.GameBroadcastStopRequested)
            }

            GameBroadcastIntentHelper.GameBroadcastAction.END_BROADCAST.actionString -> {
                gameBroadcastUpdater.pushUpdate(GameBroadcastUpdate.GameBroadcastStopRequested)
            }

            GameBroadcastIntentHelper.GameBroadcastAction.MUTE_MICROPHONE.actionString -> {
                // true means the microphone becomes muted; the unmute action below sends false.
                gameBroadcastUpdater.pushUpdate(GameBroadcastUpdate.MicrophoneAudioStateUpdated(true))
            }

            GameBroadcastIntentHelper.GameBroadcastAction.UNMUTE_MICROPHONE.actionString -> {
                gameBroadcastUpdater.pushUpdate(GameBroadcastUpdate.MicrophoneAudioStateUpdated(false))
            }

            else -> {
                // Any unmatched action, including a null one, reaches this branch, where the two
                // extras are read independently and either may be absent.
                intent.getParcelableExtra<StreamControlsParams>("streamControlsParams")
                    ?.let {
                        // The capture params are pushed before the overlay is set up, and the
                        // tooltip flag comes from the same parcel.
                        screenCaptureParamsUpdater.pushUpdate(it.screenCaptureParams)
                        gameOverlayPresenter.setupStreamControlsOverlay(
                            it.showStreamControlsOnboardingTooltip,
                        )
                    }

                // The stored intent is treated as a successful capture consent result, hence the
                // fixed RESULT_OK code.
                intent.getParcelableExtra<Intent>("recordingData")?.let { data ->
                    val mediaProjection = mediaProjectionManager.getMediaProjection(
                        Activity.RESULT_OK,
                        data,
                    )
                    // The projection is asserted non-null before subscribers of
                    // mediaProjectionUpdater receive it.
                    mediaProjectionUpdater.pushUpdate(mediaProjection!!)
                }
            }
        }
        // This runs after every action, so even an unrecognised intent with no extras marks the
        // service Running.
        gameBroadcastServiceRepository.pushState(GameBroadcastServiceState.Running)
    }
}
