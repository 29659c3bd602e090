/*
 * Runs the success screen shown after two-factor authentication is turned on: it renders state,
 * logs analytics and routes out of the flow. The init block renders each view-and-state pair and
 * claims back presses. attachViewDelegate must be called to connect the view's taps and push the
 * one Initialized state. Done and back both log an event, then pop the whole enable flow.
 */
package tv.twitch.android.shared.login.components.twofactorauth.enable.success

import android.content.ActivityNotFoundException
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.routing.routers.ActivityRouter
import tv.twitch.android.shared.login.components.twofactorauth.router.TwoFactorAuthRouterImpl
import tv.twitch.android.shared.login.components.twofactorauth.tracking.TwoFactorAuthTracker

class EnableTwoFactorAuthSuccessPresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    private val twoFactorAuthRouter: TwoFactorAuthRouterImpl,
    private val activityRouter: ActivityRouter,
    private val twoFactorAuthTracker: TwoFactorAuthTracker,
    backPressManager: BackPressManager
) : RxPresenter<EnableTwoFactorAuthSuccessState, EnableTwoFactorAuthSuccessViewDelegate>() {

    init {
        directSubscribe(viewAndStateObserver(), onNext = { (viewDelegate, state) ->
            viewDelegate.render(state)
        })
        // Back is handled here rather than by default navigation, so the tracker logs the step
        // before the flow is popped.
        backPressManager.enableBackPressFor(this) {
            twoFactorAuthTracker.trackOnBackPressed(TwoFactorAuthTracker.Step.EnableSuccess)
            twoFactorAuthRouter.popEnable2FAFlow(fragmentActivity)
        }
    }

    /**
     * Opens the app listing through the store app's URI first.
     */
    private fun launchAuthyIntent() {
        try {
            activityRouter.startActionViewActivityForUrl(fragmentActivity, "market://details?id=com.authy.authy")
        } catch (e: ActivityNotFoundException) {
            activityRouter.startActionViewActivityForUrl(
                fragmentActivity,
                "https://play.google.com/store/apps/details?id=com.authy.authy"
            )
        }
    }

    fun attachViewDelegate(viewDelegate: EnableTwoFactorAuthSuccessViewDelegate) {
        // Initialized is pushed last, after the event subscription is set up, so render gets it
        // once this view is attached.
        super.attach(viewDelegate)
        directSubscribe(viewDelegate.eventObserver(), onNext = { event ->
            when (event) {
                is EnableTwoFactorAuthSuccessEvent.OnDoneClicked -> {
                    twoFactorAuthTracker.trackEnableSuccessDoneButton()
                    twoFactorAuthRouter.popEnable2FAFlow(fragmentActivity)
                }
                is EnableTwoFactorAuthSuccessEvent.OnAuthyClicked -> {
                    twoFactorAuthTracker.trackTapAuthyAppUpsell()
                    launchAuthyIntent()
                }
            }
        })
        pushState(EnableTwoFactorAuthSuccessState.Initialized)
    }

    override fun onActive() {
        super.onActive()
        // The page view is logged on each activation, not only the first.
        twoFactorAuthTracker.trackPageView(TwoFactorAuthTracker.Step.EnableSuccess)
    }

    companion object
}
