/*
 * Drives the education screen that comes before enabling two-factor authentication. Construction
 * subscribes rendering of states into the attached view and registers back handling.
 * attachViewDelegate attaches the view and routes enable taps first to tracking, then to the
 * enable flow. A page view is tracked each time the presenter becomes active. Unlike the
 * disable-success presenter, this one pushes no state.
 */
package tv.twitch.android.shared.login.components.twofactorauth.enable.education

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.login.components.twofactorauth.router.TwoFactorAuthRouterImpl
import tv.twitch.android.shared.login.components.twofactorauth.tracking.TwoFactorAuthTracker

class EnableTwoFactorAuthEducationPresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    private val twoFactorAuthRouter: TwoFactorAuthRouterImpl,
    private val twoFactorAuthTracker: TwoFactorAuthTracker,
    backPressManager: BackPressManager,
    fragmentRouter: IFragmentRouter
) : RxPresenter<EnableTwoFactorAuthEducationState, EnableTwoFactorAuthEducationViewDelegate>() {

    init {
        viewAndStateObserver().directSubscribe {
            (viewDelegate, state) ->
            viewDelegate.render(state)
        }

        backPressManager.enableBackPressFor(this) {
            twoFactorAuthTracker.trackOnBackPressed(TwoFactorAuthTracker.Step.EnableEducation)
            // Pops by this screen's fragment tag, inclusively, so the education screen goes along
            // with anything stacked above it.
            fragmentRouter.popBackStackToTagInclusive(fragmentActivity, EnableTwoFactorAuthEducationFragment.TAG)
        }
    }

    fun attachViewDelegate(viewDelegate: EnableTwoFactorAuthEducationViewDelegate) {
        super.attach(viewDelegate)

        viewDelegate.eventObserver().directSubscribe { event ->
            when (event) {
                is EnableTwoFactorAuthEducationEvent.OnEnableTwoFactorAuthClicked -> {
                    twoFactorAuthTracker.trackEnableTwoFactorNextButton()
                    twoFactorAuthRouter.showEnableTwoFactorAuthentication(fragmentActivity)
                }
            }
        }
    }

    override fun onActive() {
        super.onActive()

        twoFactorAuthTracker.trackPageView(TwoFactorAuthTracker.Step.EnableEducation)
    }
}
