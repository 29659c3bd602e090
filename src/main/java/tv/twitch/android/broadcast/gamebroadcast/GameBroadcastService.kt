/*
 * Runs the game-broadcast overlay as a started foreground service that draws its controls as
 * separate windows through the injected WindowManager. onCreate promotes the service to
 * foreground, listens for screen on and off broadcasts, and hands the overlay, drag-dismiss and
 * debug view delegates to the presenter. Every window it adds is tracked in overlayViews. Start
 * intents are forwarded to the presenter, and the exit callback stops the service. onDestroy then
 * undoes onCreate: it detaches the tracked windows, drops the notification and unregisters the
 * receiver.
 */
package tv.twitch.android.broadcast.gamebroadcast

import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.IBinder
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.app.ServiceCompat
import javax.inject.Inject
import tv.twitch.android.app.core.AndroidVersion
import tv.twitch.android.broadcast.R
import tv.twitch.android.broadcast.debug.BroadcastDebugViewDelegate
import tv.twitch.android.broadcast.gamebroadcast.overlay.BroadcastOverlayViewDelegate
import tv.twitch.android.broadcast.gamebroadcast.overlay.DragDismissAreaViewDelegate
import tv.twitch.android.broadcast.gamebroadcast.overlay.OverlayWindowManagerHelper
import tv.twitch.android.broadcast.gamebroadcast.overlay.StreamAlertsViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.services.TwitchDaggerService
import tv.twitch.android.shared.broadcast.receivers.ScreenLockBroadcastReceiver
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.util.registerReceiverWithExportedFlag

class GameBroadcastService : TwitchDaggerService(), OnGameBroadcastExitedListener {

    @Inject
    lateinit var androidVersion: AndroidVersion

    @Inject
    lateinit var contextWrapper: ContextWrapper

    @Inject
    lateinit var gameBroadcastIntentHelper: GameBroadcastIntentHelper

    @Inject
    lateinit var gameBroadcastPresenter: GameBroadcastPresenter

    @Inject
    lateinit var overlayWindowManagerHelper: OverlayWindowManagerHelper

    @Inject
    lateinit var screenLockBroadcastReceiver: ScreenLockBroadcastReceiver

    @Inject
    lateinit var transitionHelper: TransitionHelper

    @Inject
    lateinit var windowManager: WindowManager

    /**
     * Records every contentView handed to the window manager so removeViews can detach them when
     * the service is destroyed.
     */
    private val overlayViews = mutableSetOf<View>()

    private fun addViewDelegateToWindow(
        viewDelegate: BaseViewDelegate,
        params: WindowManager.LayoutParams
    ) {
        // The view is recorded before addView, so it is tracked even if addView throws; the
        // attached check in removeViews then skips it.
        overlayViews.add(viewDelegate.contentView)
        windowManager.addView(viewDelegate.contentView, params)
    }

    private fun removeViews() {
        overlayViews.forEach {
            // WindowManager.removeView throws for a view that is not attached, so views that never
            // attached or were already removed are skipped.
            if (it.isAttachedToWindow) {
                windowManager.removeView(it)
            }
        }
    }

    private fun setupBroadcastOverlayView(): BroadcastOverlayViewDelegate {
        // The alerts delegate is built first because the overlay's constructor takes it.
        val streamAlertsViewDelegate = StreamAlertsViewDelegate(contextWrapper)

        // The height is truncated to whole pixels by toInt, so 48.6px gives 48. NOT_TOUCHABLE lets
        // touches pass through the alerts window, and NOT_FOCUSABLE leaves key input with the app
        // beneath.
        addViewDelegateToWindow(
            streamAlertsViewDelegate,
            overlayWindowManagerHelper.overlayLayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                resources.getDimension(R.dimen.overlay_alert_message_height).toInt(),
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                Gravity.TOP or Gravity.START
            )
        )

        // The overlay receives the alerts delegate, which already sits in its own window; unlike
        // that window, the overlay stays touchable.
        return BroadcastOverlayViewDelegate(
            contextWrapper,
            streamAlertsViewDelegate,
            transitionHelper
        ).apply {
            addViewDelegateToWindow(
                this,
                overlayWindowManagerHelper.overlayLayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    Gravity.TOP or Gravity.START
                ).apply {
                    // With TOP|START gravity, x and y are offsets from the top-left corner, so the
                    // overlay starts flush in that corner.
                    x = 0
                    y = 0
                }
            )
        }
    }

    /**
     * Built and added on every onCreate; nothing in this method checks a debug setting.
     */
    private fun setupDebugView(): BroadcastDebugViewDelegate =
        BroadcastDebugViewDelegate(contextWrapper).apply {
            addViewDelegateToWindow(
                this,
                overlayWindowManagerHelper.overlayLayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    Gravity.TOP
                )
            )
        }

    private fun setupDragDismissArea(): DragDismissAreaViewDelegate {
        val dragDismissAreaViewDelegate = DragDismissAreaViewDelegate(contextWrapper)
        // The area spans the full width with a fixed height pinned to the bottom edge;
        // getDimensionPixelSize rounds the size rather than truncating it.
        val dragDismissAreaLayoutParams = overlayWindowManagerHelper.overlayLayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.drag_dismiss_bg_height),
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            Gravity.BOTTOM
        )
        addViewDelegateToWindow(dragDismissAreaViewDelegate, dragDismissAreaLayoutParams)
        return dragDismissAreaViewDelegate
    }

    /**
     * Returning null means clients cannot bind, so the service runs only through start requests.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        // The service is promoted to foreground before the receiver and windows are set up. A
        // notification id passed to startForeground must be non-zero.
        ServiceCompat.startForeground(
            this,
            GAME_BROADCAST_NOTIFICATION_ID,
            gameBroadcastIntentHelper.buildPersistentNotification(
                this,
                tv.twitch.android.core.strings.R.string.setup_stream,
                emptyList()
            ),
            // ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION not available until Q
            if (androidVersion.atLeastQ()) {
                // On Q and later the media projection service type is declared; older versions
                // pass 0 because they take no type.
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
            } else 0
        )

        // Screen-on and screen-off actions both go to the same receiver.
        val screenLockIntentFilter = IntentFilter(Intent.ACTION_SCREEN_ON).apply {
            addAction(Intent.ACTION_SCREEN_OFF)
        }
        // Unregistering a receiver that was never registered throws, so this call must stay paired
        // with the unregister call in onDestroy.
        registerReceiverWithExportedFlag(screenLockBroadcastReceiver, screenLockIntentFilter)
        registerForLifecycleEvents(gameBroadcastPresenter)
        // Arguments are evaluated left to right, so windows are added in this order: alerts,
        // overlay, drag-dismiss area, debug.
        gameBroadcastPresenter.attach(
            setupBroadcastOverlayView(),
            setupDragDismissArea(),
            setupDebugView()
        )
    }

    override fun onDestroy() {
        // stopForeground(true) also removes the notification.
        removeViews()
        stopForeground(true)
        unregisterReceiver(screenLockBroadcastReceiver)
        super.onDestroy()
    }

    override fun onGameBroadcastExited() {
        // stopSelf leads to onDestroy, which runs the teardown.
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A null intent is ignored; any other start request is forwarded to the presenter.
        intent?.let { nonNullIntent ->
            gameBroadcastPresenter.onStartCommand(nonNullIntent)
        }

        // If the process is killed, the system does not recreate the service by itself; a new
        // start request is needed.
        return START_NOT_STICKY
    }

    companion object {
        /**
         * Reusing this id for another notification would replace the foreground notification.
         */
        internal const val GAME_BROADCAST_NOTIFICATION_ID = 4
    }
}
