/*
 * Drives the education step of disabling two-factor authentication. After a view delegate is
 * attached, a click on the disable button calls the API. On success the account is marked disabled
 * and the user is routed to the success screen. A failure response or a stream error goes to the
 * failure handler together with the stored view delegate. The dismiss button and the back press
 * both log a tracking event and then leave the flow through routing. Rendering is wired in init,
 * so any state pushed after attach reaches the delegate.
 */
package tv.twitch.android.shared.login.components.twofactorauth.disable.education

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.security.TwoFactorAuthenticationStatus
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.login.components.api.TwoFactorAuthApi
import tv.twitch.android.shared.login.components.pub.models.TwoFactorAuthDisableResponse
import tv.twitch.android.shared.login.components.twofactorauth.TwoFactorAuthFailureHandler
import tv.twitch.android.shared.login.components.twofactorauth.router.TwoFactorAuthRouterImpl
import tv.twitch.android.shared.login.components.twofactorauth.tracking.TwoFactorAuthTracker

class DisableTwoFactorAuthEducationPresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    private val twoFactorAuthRouter: TwoFactorAuthRouterImpl,
    private val twoFactorAuthApi: TwoFactorAuthApi,
    private val twoFactorAuthTracker: TwoFactorAuthTracker,
    private val twitchAccountManager: TwitchAccountManager,
    private val failureHandler: TwoFactorAuthFailureHandler,
    backPressManager: BackPressManager,
    fragmentRouter: IFragmentRouter
) : RxPresenter<DisableTwoFactorAuthEducationState, DisableTwoFactorAuthEducationViewDelegate>() {

    init {
        // Renders each view and state pair; render does nothing for Initialized, the only state.
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) -> viewDelegate.render(state) }

        // A back press logs this step, then pops everything down to and including this screen's
        // fragment tag.
        backPressManager.enableBackPressFor(this) {
            twoFactorAuthTracker.trackOnBackPressed(TwoFactorAuthTracker.Step.DisableEducation)
            fragmentRouter.popBackStackToTagInclusive(fragmentActivity, DisableTwoFactorAuthEducationFragment.TAG)
        }
    }

    /**
     * Set near the end of attach; the failure callbacks read it when they run and pass null if no
     * delegate was attached.
     */
    var viewDelegate: DisableTwoFactorAuthEducationViewDelegate? = null
        private set

    /**
     * Each call starts a new request whose result comes back through asyncSubscribe. A Failure
     * result carries a re-auth flag and a message. A stream error passes only the view delegate.
     */
    private fun attemptDisableTwoFactorAuth() {
        asyncSubscribe(
            twoFactorAuthApi.disableTwoFactorAuth(),
            { result: TwoFactorAuthDisableResponse ->
                when (result) {
                    is TwoFactorAuthDisableResponse.Success -> {
                        // Stores the status as the enum's string form, so the local account
                        // reflects the change before routing away.
                        twitchAccountManager.setHasTwoFactorAuthenticationEnabled(TwoFactorAuthenticationStatus.Disabled.toString())
                        twoFactorAuthRouter.showDisableTwoFactorAuthenticationSuccess(fragmentActivity)
                    }

                    is TwoFactorAuthDisableResponse.Failure -> {
                        // Forwards the server's re-auth flag and message; the error callback below
                        // sends the view delegate alone.
                        failureHandler.onRequestFailed(
                            viewDelegate,
                            result.shouldReAuth,
                            result.message
                        )
                    }
                }
            },
            { failureHandler.onRequestFailed(viewDelegate) }
        )
    }

    /**
     * Attaches the base presenter first, then subscribes to click events, stores the delegate for
     * failure reporting, and finally pushes Initialized so that the render subscription fires.
     */
    fun attachViewDelegate(viewDelegate: DisableTwoFactorAuthEducationViewDelegate) {
        super.attach(viewDelegate)

        directSubscribe(
            viewDelegate.eventObserver(),
        ) { event ->
            when (event) {
                is DisableTwoFactorAuthEducationEvent.OnDisableNextButtonClicked -> {
                    attemptDisableTwoFactorAuth()
                }

                is DisableTwoFactorAuthEducationEvent.OnDismissButtonClicked -> {
                    twoFactorAuthTracker.trackDisableDismissButton()
                    twoFactorAuthRouter.popDisable2FAFlow(fragmentActivity)
                }
            }

        }

        // Qualified because the parameter shadows the property of the same name.
        this@DisableTwoFactorAuthEducationPresenter.viewDelegate = viewDelegate

        pushState(DisableTwoFactorAuthEducationState.Initialized)
    }

    override fun onActive() {
        super.onActive()
        // Logs the page view on every activation, so returning to this screen logs it again.
        twoFactorAuthTracker.trackPageView(TwoFactorAuthTracker.Step.DisableEducation)
    }
}
