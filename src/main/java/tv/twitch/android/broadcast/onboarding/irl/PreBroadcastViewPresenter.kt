/*
 * Drives the two pre-broadcast steps: granting camera and microphone permissions, then
 * acknowledging the legal notice. attachViewDelegate must run first, because it creates the child
 * view delegates inside the content view and relays their events into dispatchers that the manager
 * subscribes to. Each activation renders the permission states and shows the legal view until the
 * preference records it as shown. It then asks the permission helper whether the screen is still
 * needed; if not, it notifies the registered delegate. Back press is routed only while active, and
 * destruction records which step the user left from.
 */
package tv.twitch.android.broadcast.onboarding.irl

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup

import io.reactivex.Flowable

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.app.core.Experience
import tv.twitch.android.broadcast.BroadcastTracker
import tv.twitch.android.broadcast.permission.BroadcastPermissionHelper
import tv.twitch.android.broadcast.routers.InternalBroadcastRouter
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.activities.permissions.PermissionHelper
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.broadcast.preferences.BroadcastingSharedPreferences

class PreBroadcastViewPresenter @Inject constructor(
    private val sharedPreferences: BroadcastingSharedPreferences,
    private val permissionChecker: PermissionHelper.Checker,
    private val experienceHelper: Experience.Helper,
    private val broadcastTracker: BroadcastTracker,
    private val broadcastPermissionHelper: BroadcastPermissionHelper,
    private val backPressManager: BackPressManager,
    private val router: InternalBroadcastRouter,
    @param:Named("medium") private val trackingMedium: String?
) : BasePresenter() {

    /**
     * Stays null until attachViewDelegate runs. Updates before then skip rendering through
     * null-safe calls but still track and run the grant check.
     */
    private var viewDelegate: PreBroadcastViewDelegate? = null

    private var enablePermissionsViewDelegate: EnablePermissionsViewDelegate? = null
    private var legalViewDelegate: BroadcastLegalViewDelegate? = null
    private var permissionAndLegalGrantedDelegate: PermissionAndLegalGrantedDelegate? = null

    /**
     * These dispatchers exist from construction, so the manager can subscribe in its init block
     * before any view is attached. Events start to flow once attachViewDelegate creates the child
     * delegates.
     */
    private val permissionsViewEventDispatcher = EventDispatcher<EnablePermissionsViewDelegate.Event>()
    private val legalViewEventObserver = EventDispatcher<BroadcastLegalViewDelegate.Event>()

    fun attachViewDelegate(viewDelegate: PreBroadcastViewDelegate) {
        this.viewDelegate = viewDelegate
        // The content view is cast to ViewGroup, which throws if the root is not one. The
        // permissions delegate is created inside it.
        EnablePermissionsViewDelegate.create(viewDelegate.contentView as ViewGroup).let { enablePermissionsViewDelegate ->
            directSubscribe(enablePermissionsViewDelegate.eventObserver()) {
                permissionsViewEventDispatcher.pushEvent(it)
            }
            this.enablePermissionsViewDelegate = enablePermissionsViewDelegate
        }
        BroadcastLegalViewDelegate.create(viewDelegate.contentView as ViewGroup).let { legalViewDelegate ->
            directSubscribe(legalViewDelegate.eventObserver()) {
                legalViewEventObserver.pushEvent(it)
            }
            this.legalViewDelegate = legalViewDelegate
        }
        // we have this pre stream fragment in portrait mode, lock the orientation down
        experienceHelper.setActivityRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    fun legalViewEventObserver(): Flowable<BroadcastLegalViewDelegate.Event> = legalViewEventObserver.eventObserver()

    /**
     * The checks run again on every activation, so permissions granted elsewhere while this screen
     * was inactive are picked up on return.
     */
    override fun onActive() {
        super.onActive()
        // The back-press handler is registered only between onActive and onInactive.
        backPressManager.enableBackPressFor(this) { handleBackPress() }
        updateEnablePermissionAndLegalVisibility()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A visible permissions view means the user left from the permissions step; otherwise
        // leaving is counted as cancelling the legal step while that step is still pending.
        if (enablePermissionsViewDelegate?.isVisible() == true) {
            broadcastTracker.trackTapUiInteraction("exit_broadcast_pre")
        } else if (!sharedPreferences.hasShownLegalView) {
            broadcastTracker.legalCancelButton()
        }
    }

    override fun onInactive() {
        backPressManager.disableBackPressFor(this)
        super.onInactive()
    }

    fun permissionsViewEventObserver(): Flowable<EnablePermissionsViewDelegate.Event> = permissionsViewEventDispatcher.eventObserver()

    fun setPermissionAndLegalGrantedListener(delegate: PermissionAndLegalGrantedDelegate) {
        permissionAndLegalGrantedDelegate = delegate
    }

    private fun handleBackPress() {
        router.backToPrevious()
    }

    private fun updateEnablePermissionAndLegalVisibility() {

        // Only this combined check decides the panel's visibility, the background and the
        // tracking. The separate camera and mic checks below set each button's state. For example,
        // with camera granted and mic denied, the combined result is false: the panel and
        // background are VISIBLE, and the buttons render CameraEnabled(true) and
        // MicEnabled(false).
        val hasCameraAndMicrophonePermissions = permissionChecker.hasPermissionsGranted(PermissionHelper.CAMERA_AND_MIC_PERMISSIONS)
        if (!hasCameraAndMicrophonePermissions) {
            // This fires on every activation while permissions are missing, so repeated returns
            // log repeated screen views.
            broadcastTracker.viewPermissionsScreen(trackingMedium)
        }
        enablePermissionsViewDelegate?.let {
            it.setVisible(!hasCameraAndMicrophonePermissions)
            it.render(EnablePermissionsViewDelegate.State.CameraEnabled(permissionChecker.hasPermissionsGranted(PermissionHelper.CAMERA_PERMISSION)))
            it.render(EnablePermissionsViewDelegate.State.MicEnabled(permissionChecker.hasPermissionsGranted(PermissionHelper.MIC_PERMISSION)))
        }
        viewDelegate?.setPermissionBackgroundVisibility(if (hasCameraAndMicrophonePermissions) View.GONE else View.VISIBLE)

        // The legal update runs whatever the permission result, since it also triggers the grant
        // check.
        updateLegalViewVisibility()
    }

    /**
     * Public so the manager can call it after the Done click. Once the flag is set the view is
     * GONE and nothing is tracked; before that, every call tracks viewLegalScreen again.
     */
    fun updateLegalViewVisibility() {
        legalViewDelegate?.setVisibility(if (sharedPreferences.hasShownLegalView) View.GONE else View.VISIBLE)
        if (!sharedPreferences.hasShownLegalView) {
            broadcastTracker.viewLegalScreen()
        }
        checkPermissionAndLegalGranted()
    }

    private fun checkPermissionAndLegalGranted() {
        // The decision rests only on the helper's shouldShowPreBroadcastFragment, not on the local
        // permission checks above. The delegate can fire on every call while the helper returns
        // false, and nothing happens if no delegate is set.
        if (!broadcastPermissionHelper.shouldShowPreBroadcastFragment()) {
            permissionAndLegalGrantedDelegate?.onPermissionsAndLegalGranted()
        }
    }

    /**
     * The manager supplies this; it is called with no arguments once the helper reports the
     * pre-broadcast screen is no longer needed.
     */
    interface PermissionAndLegalGrantedDelegate {
        fun onPermissionsAndLegalGranted()
    }
}
