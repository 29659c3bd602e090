/*
 * Drives the username reset introduction screen: on attach it subscribes to the view's events and
 * pushes an Initialized state carrying the injected username. A web link event opens a web view
 * for the event's string resource id, the change event passes the injected reset token to the
 * username change screen, and the logout event opens the logout screen.
 */
package tv.twitch.android.login.usernamereset.introduction

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.login.usernamereset.UsernameResetRouterImpl
import tv.twitch.android.routing.routers.WebViewRouter

class UsernameResetIntroductionPresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    private val webViewRouter: WebViewRouter,
    private val router: UsernameResetRouterImpl,
    @Named(value = "resetToken") private val resetToken: String,
    @Named(value = "username") private val username: String
) :
    RxPresenter<UsernameResetIntroductionState, UsernameResetIntroductionViewDelegate>() {

    init {
        // Runs once at construction, before attach can push any state.
        renderViewOnStateChange()
    }

    private fun observeViewEvents(viewDelegate: UsernameResetIntroductionViewDelegate) {
        viewDelegate.eventObserver()
            .directSubscribe { event ->
                when (event) {
                    is UsernameResetIntroductionEvent.OnWebLinkClicked -> {
                        webViewRouter.showWebViewActivity(fragmentActivity, event.urlResId, null)
                    }
                    is UsernameResetIntroductionEvent.OnChangeUsernameClicked -> {
                        router.showUsernameChangeScreen(fragmentActivity, resetToken)
                    }
                    is UsernameResetIntroductionEvent.OnLogoutClicked -> {
                        router.showLogoutScreen(fragmentActivity)
                    }
                }
            }
    }

    override fun attach(viewDelegate: UsernameResetIntroductionViewDelegate) {
        super.attach(viewDelegate)
        observeViewEvents(viewDelegate)
        // Pushed after the event subscription is in place, so the listeners installed by render
        // report to a live observer.
        pushState(UsernameResetIntroductionState.Initialized(username))
    }
}
