/*
 * Runs the pre-broadcast onboarding flow by turning the view presenter's events into tracking
 * calls, preference writes, web pages and permission requests. The init block registers a
 * granted-callback with the presenter and subscribes to three streams: permission-view clicks,
 * legal-view clicks and the permission helper's change events. Camera and mic requests go through
 * the KISA dialog router before reaching the permission helper. The host hands the system's
 * permission results back through onRequestPermissionResult. When the presenter finds the
 * pre-broadcast screen is no longer needed, the callback posts a route to the IRL broadcast
 * screen.
 */
package tv.twitch.android.broadcast.onboarding.irl

import android.os.Handler

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.broadcast.BroadcastTracker
import tv.twitch.android.broadcast.permission.BroadcastPermissionHelper
import tv.twitch.android.broadcast.routers.InternalBroadcastRouter
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.permissions.KisaEntry
import tv.twitch.android.routing.routers.KisaDialogRouter
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.broadcast.preferences.BroadcastingSharedPreferences

class PreBroadcastManager @Inject constructor(private val broadcastTracker: BroadcastTracker,
                                              private val sharedPreferences: BroadcastingSharedPreferences,
                                              private val activity: FragmentActivity,
                                              private val preBroadcastViewPresenter: PreBroadcastViewPresenter,
                                              private val internalBroadcastRouter: InternalBroadcastRouter,
                                              private val webViewRouter: WebViewRouter,
                                              private val broadcastPermissionHelper: BroadcastPermissionHelper,
                                              private val kisaDialogRouter: KisaDialogRouter) : BasePresenter() {

    /**
     * The presenter calls this from checkPermissionAndLegalGranted, which runs on every
     * legal-visibility update: on each activation and after the legal Done click.
     */
    private val permissionAndLegalGrantedDelegate = object : PreBroadcastViewPresenter.PermissionAndLegalGrantedDelegate {
        override fun onPermissionsAndLegalGranted() {
            // Handler() with no argument uses the calling thread's Looper, and post defers the
            // routing until the current update call has returned. Navigation therefore never
            // starts inside the presenter's own render pass.
            Handler().post {
                internalBroadcastRouter.routeToIrlBroadcastFromPre()
            }
        }
    }

    init {
        // This must be set before the presenter first runs updateLegalViewVisibility. The
        // presenter calls the listener through a null-safe reference, so a granted state found
        // earlier would be silently dropped.
        preBroadcastViewPresenter.setPermissionAndLegalGrantedListener(permissionAndLegalGrantedDelegate)
        directSubscribe(preBroadcastViewPresenter.permissionsViewEventObserver(), onNext = ::onPermissionViewEventReceived)
        directSubscribe(preBroadcastViewPresenter.legalViewEventObserver(), onNext = ::onLegalViewEventReceived)
        directSubscribe(broadcastPermissionHelper.getPermissionEventDispatcher(), onNext = ::onPermissionChanged)
    }

    /**
     * Results go only to the helper. Any change events it then emits on its dispatcher reach
     * onPermissionChanged through the subscription above.
     */
    fun onRequestPermissionResult(requestCode: Int, grantResults: IntArray) {
        broadcastPermissionHelper.onRequestPermissionResult(requestCode, grantResults)
    }

    @Suppress("unused")
    private fun onLegalViewEventReceived(event: BroadcastLegalViewDelegate.Event) {
        when (event) {
            // Completes the legal step and re-runs the presenter's visibility update, which can
            // route straight on if permissions are already in place.
            BroadcastLegalViewDelegate.Event.DoneButtonClicked -> {
                broadcastTracker.legalConfirmButton()
                // This write must come before updateLegalViewVisibility, because that method reads
                // the flag to choose visibility and tracking. In the reverse order the legal view
                // would stay visible and be tracked again.
                sharedPreferences.hasShownLegalView = true
                preBroadcastViewPresenter.updateLegalViewVisibility()
            }
            BroadcastLegalViewDelegate.Event.CommunityGuidelinesClicked -> {
                webViewRouter.showWebViewActivity(activity, R.string.community_guidelines_url, R.string.community_guidelines)
                broadcastTracker.communityGuidelinesLink()
            }
            BroadcastLegalViewDelegate.Event.MusicFastStartGuideClicked -> {
                // The URL comes from the broadcast module's R, while the title comes from the
                // imported core strings R.
                webViewRouter.showWebViewActivity(activity, tv.twitch.android.broadcast.R.string.music_fast_start_guide_url, R.string.music_fast_start_title)
            }
        }
    }

    @Suppress("unused")
    private fun onPermissionChanged(event: BroadcastPermissionHelper.PermissionChangedEvent) {
        // Both granted and denied results are tracked, because isGranted is passed through
        // unchanged.
        when(event) {
            is BroadcastPermissionHelper.PermissionChangedEvent.MicrophonePermissionChanged -> {
                broadcastTracker.trackMicPermissionsGranted(event.isGranted)
            }
            is BroadcastPermissionHelper.PermissionChangedEvent.CameraPermissionChanged -> {
                broadcastTracker.trackCameraPermissionsGranted(event.isGranted)
            }
        }
    }

    private fun onPermissionViewEventReceived(event: EnablePermissionsViewDelegate.Event) {
        when (event) {
            EnablePermissionsViewDelegate.Event.EnableCameraClicked -> {
                // Tracking and the permission request both sit inside the block given to the KISA
                // router. Neither happens unless the router invokes that block.
                kisaDialogRouter.maybeShowingKisaNoticeAndThen(activity, KisaEntry.CAMERA_BROADCAST) {
                    broadcastTracker.setupEnableCamera()
                    broadcastPermissionHelper.requestCameraPermission()
                }
            }
            EnablePermissionsViewDelegate.Event.EnableMicClicked -> {
                kisaDialogRouter.maybeShowingKisaNoticeAndThen(activity, KisaEntry.MICROPHONE_BROADCAST) {
                    broadcastTracker.setupEnableMicrophone()
                    broadcastPermissionHelper.requestMicPermission()
                }
            }
        }
    }

    companion object
}
