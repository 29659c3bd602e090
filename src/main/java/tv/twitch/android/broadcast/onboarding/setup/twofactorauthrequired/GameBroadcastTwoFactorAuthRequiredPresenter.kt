/*
 * Drives the two-factor-required screen. When active, it logs a page view along with the current
 * microphone and overlay permission state. On attach, it listens for the enable button. Each click
 * is tracked first and then routed, through the injected activity, to the education screen for
 * turning on two-factor auth.
 */
package tv.twitch.android.broadcast.onboarding.setup.twofactorauthrequired

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.broadcast.permission.BroadcastPermissionHelper
import tv.twitch.android.broadcast.tracker.GameBroadcastSetupTracker
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.routing.routers.TwoFactorAuthRouter

class GameBroadcastTwoFactorAuthRequiredPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val router: TwoFactorAuthRouter,
    private val tracker: GameBroadcastSetupTracker,
    private val broadcastPermissionHelper: BroadcastPermissionHelper
) : RxPresenter<PresenterState, GameBroadcastTwoFactorAuthRequiredViewDelegate>() {

    override fun onActive() {
        super.onActive()
        tracker.trackTwoFactorAuthRequiredPageView()
        // Microphone and overlay states are read fresh at each activation, while the last two
        // arguments are fixed literals.
        tracker.trackPermissionsGranted(
            broadcastPermissionHelper.hasMicrophonePermissionsEnabled(),
            broadcastPermissionHelper.hasOverlayPermissionEnabled(activity),
            false,
            true
        )
    }

    override fun attach(viewDelegate: GameBroadcastTwoFactorAuthRequiredViewDelegate) {
        super.attach(viewDelegate)

        // ofType drops every other event kind, and doOnNext runs before the subscriber, so the tap
        // is logged before navigation starts.
        viewDelegate.eventObserver().ofType(GameBroadcastTwoFactorAuthRequiredViewDelegate.Event.EnableTwoFactorAuthClicked::class.java)
            .doOnNext {
                tracker.trackEnable2FATapped(GameBroadcastSetupTracker.BroadcastSetupScreen.TwoFactorAuthRequired)
            }.directSubscribe {
                router.showEnableTwoFactorAuthenticationEducation(activity)
            }

    }
}
