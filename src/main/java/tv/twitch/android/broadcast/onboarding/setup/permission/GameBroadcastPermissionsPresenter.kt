/*
 * Drives the permissions screen. It renders State (the microphone and overlay flags) to the view,
 * turns view clicks into permission requests, and routes onward once the permissions are granted.
 * The first State comes straight from BroadcastPermissionHelper at construction. Later states come
 * from the provider's stream, which onPostResume subscribes to. onActive refreshes the provider
 * and combines the granted signal with the next requirement. Nothing routes until onPostResume
 * sees a granted state and pushes into permissionsGrantedObserver.
 */
package tv.twitch.android.broadcast.onboarding.setup.permission

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastRequirement
import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastRequirementsProvider
import tv.twitch.android.broadcast.permission.BroadcastPermissionHelper
import tv.twitch.android.broadcast.routers.InternalBroadcastRouter
import tv.twitch.android.broadcast.tracker.GameBroadcastSetupTracker
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.models.permissions.KisaEntry
import tv.twitch.android.routing.routers.DialogRouter
import tv.twitch.android.routing.routers.KisaDialogRouter
import tv.twitch.android.util.mainThread

class GameBroadcastPermissionsPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val gameBroadcastRequirementsProvider: GameBroadcastRequirementsProvider,
    private val permissionsProvider: GameBroadcastPermissionsProvider,
    private val broadcastPermissionHelper: BroadcastPermissionHelper,
    private val broadcastRouter: InternalBroadcastRouter,
    private val dialogRouter: DialogRouter,
    private val gameBroadcastSetupTracker: GameBroadcastSetupTracker,
    private val kisaDialogRouter: KisaDialogRouter,
    @Named("medium") private val trackingMedium: String?
) : RxPresenter<GameBroadcastPermissionsPresenter.State, GameBroadcastPermissionsViewDelegate>() {
    init {
        renderViewOnStateChange()
        pushRequiredPermissionsState(
            isMicrophoneEnabled = broadcastPermissionHelper.hasMicrophonePermissionsEnabled(),
            isOverlaysEnabled = broadcastPermissionHelper.hasOverlayPermissionEnabled(activity)
        )
    }

    override fun onActive() {
        super.onActive()
        // Each activation re-reads both permissions into the provider's repository, for example
        // after the user returns from system settings. The page view is tracked on subscription,
        // so it is sent once per activation.
        permissionsProvider.updateRequiredPermissions()
            .doOnSubscribe {
                gameBroadcastSetupTracker.trackPermissionsPageView(trackingMedium)
            }
            .directSubscribe(disposeOn = DisposeOn.INACTIVE) {}

        // combineLatest emits only after both sources have emitted, so routing waits for both a
        // granted signal and a next requirement. After that, a new requirement routes again while
        // the Unit is held. The Unit carries no data and is dropped.
        Flowable.combineLatest(
            permissionsGrantedObserver.stateObserver(),
            gameBroadcastRequirementsProvider.observeNextRequirement()
        ) { _: Unit, state: GameBroadcastRequirement -> state }
            .mainThread()
            .directSubscribe(disposeOn = DisposeOn.INACTIVE) { state ->
                broadcastRouter.routeToRequirement(
                    "GameBroadcastPermissionsFragmentTag",
                    state,
                )
            }
    }

    /**
     * Each call adds a subscription that lasts until the presenter goes inactive. Every emission
     * is tracked, with twoFactor and eligible always sent as true. A granted state releases
     * routing in onActive; otherwise the flags are re-rendered.
     */
    fun onPostResume() {
        permissionsProvider.observeRequiredPermissions()
            .doOnNext {
                gameBroadcastSetupTracker.trackPermissionsGranted(
                    mic = it.microphoneGranted,
                    drawOverApps = it.overlayGranted,
                    twoFactor = true,
                    eligible = true,
                )
            }
            .directSubscribe(disposeOn = DisposeOn.INACTIVE) { permissionState ->
                if (permissionState.isGranted) {
                    permissionsGrantedObserver.pushState(Unit)
                } else {
                    pushRequiredPermissionsState(
                        isMicrophoneEnabled = permissionState.microphoneGranted,
                        isOverlaysEnabled = permissionState.overlayGranted,
                    )
                }
            }
    }

    override fun attach(viewDelegate: GameBroadcastPermissionsViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.eventObserver().directSubscribe { event ->
            onViewEventReceived(event)
        }
    }

    private fun onViewEventReceived(event: GameBroadcastPermissionsViewDelegate.Event) {
        when (event) {
            is GameBroadcastPermissionsViewDelegate.Event.EnableMicrophoneClicked -> {
                gameBroadcastSetupTracker.trackEnableMicrophoneTapped()
                // The mic permission request runs in the callback, after any notice the router
                // shows for this entry.
                kisaDialogRouter.maybeShowingKisaNoticeAndThen(
                    activity,
                    KisaEntry.MICROPHONE_BROADCAST,
                ) {
                    broadcastPermissionHelper.requestMicPermission()
                }
            }

            is GameBroadcastPermissionsViewDelegate.Event.EnableOverlaysClicked -> {
                gameBroadcastSetupTracker.trackEnableDrawOverAppsTapped()
                // The overlay request is made only from the dialog's positive button. That button
                // tracks the tap, dismisses the dialog and then requests the permission.
                dialogRouter.showTwitchAlertDialog(
                    activity = activity,
                    title = activity.getString(R.string.draw_over_apps_dialog_title),
                    message = activity.getString(R.string.draw_over_apps_dialog_message),
                    positiveButton = TwitchAlertDialogButtonModel.Default(
                        text = activity.getString(R.string.draw_over_apps_dialog_action),
                        clickListener = { dlg ->
                            gameBroadcastSetupTracker.trackOpenDrawOnAppsSettingsTapped()
                            dlg.dismiss()
                            broadcastPermissionHelper.requestOverlayPermission(activity)
                        }
                    )
                )
            }
        }
    }

    /**
     * Wraps the two flags into a State and pushes it for the view to render.
     */
    private fun pushRequiredPermissionsState(
        isMicrophoneEnabled: Boolean,
        isOverlaysEnabled: Boolean
    ) {
        pushState(State(isMicrophoneEnabled, isOverlaysEnabled))
    }

    /**
     * Flags the view renders; true means that permission is already granted.
     */
    data class State(
        val isMicrophoneEnabled: Boolean,
        val isOverlaysEnabled: Boolean
    ) : PresenterState, ViewDelegateState

    /**
     * Emits Unit as a signal that all permissions are granted; the value carries no data. It is
     * initialised after the init block, which does not touch it, so using it from init would find
     * it unset.
     */
    private val permissionsGrantedObserver = StateObserver<Unit>()
}
