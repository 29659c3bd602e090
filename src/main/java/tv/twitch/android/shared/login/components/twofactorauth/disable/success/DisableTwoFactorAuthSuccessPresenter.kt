/*
 * Drives the screen shown after two-factor authentication is disabled. Construction subscribes
 * each state to be rendered into the attached view delegate and registers back handling.
 * attachViewDelegate must then be called: it attaches the view, listens for done clicks and pushes
 * the Initialized state. A page view is tracked each time the presenter becomes active, and the
 * flow closes on either done or back.
 */
package tv.twitch.android.shared.login.components.twofactorauth.disable.success

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.shared.login.components.twofactorauth.router.TwoFactorAuthRouterImpl
import tv.twitch.android.shared.login.components.twofactorauth.tracking.TwoFactorAuthTracker

class DisableTwoFactorAuthSuccessPresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    private val twoFactorAuthRouter: TwoFactorAuthRouterImpl,
    private val twoFactorAuthTracker: TwoFactorAuthTracker,
    backPressManager: BackPressManager
) : RxPresenter<DisableTwoFactorAuthSuccessState, DisableTwoFactorAuthSuccessViewDelegate>() {

    init {
        viewAndStateObserver().directSubscribe {
            (viewDelegate, state) ->
            viewDelegate.render(state)
        }

        // Back press and the done button both end at popDisable2FAFlow. They differ only in which
        // tracking call runs first.
        backPressManager.enableBackPressFor(this) {
            twoFactorAuthTracker.trackOnBackPressed(TwoFactorAuthTracker.Step.DisableSuccess)
            twoFactorAuthRouter.popDisable2FAFlow(fragmentActivity)
        }
    }

    fun attachViewDelegate(viewDelegate: DisableTwoFactorAuthSuccessViewDelegate) {
        super.attach(viewDelegate)

        viewDelegate.eventObserver().directSubscribe { event ->
            when (event) {
                is DisableTwoFactorAuthSuccessEvent.OnDoneClicked -> {
                    twoFactorAuthTracker.trackDisableSuccessDoneButton()
                    twoFactorAuthRouter.popDisable2FAFlow(fragmentActivity)
                }
            }
        }

        // Pushed last, after the view is attached and its click events are subscribed.
        pushState(DisableTwoFactorAuthSuccessState.Initialized)
    }

    override fun onActive() {
        super.onActive()

        twoFactorAuthTracker.trackPageView(TwoFactorAuthTracker.Step.DisableSuccess)
    }
}
