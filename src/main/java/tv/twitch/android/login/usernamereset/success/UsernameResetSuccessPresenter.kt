/*
 * Drives the username reset success screen with the injected username. On attach, the presenter
 * subscribes to the view's events and then pushes an Initialized state that carries the username,
 * which the view renders. A login button click passes the activity and that same username to the
 * router's showLoginScreenWithUsername.
 */
package tv.twitch.android.login.usernamereset.success

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.login.usernamereset.UsernameResetRouterImpl

class UsernameResetSuccessPresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    private val router: UsernameResetRouterImpl,
    @Named(value = "username") private val username: String
) : RxPresenter<UsernameResetSuccessState, UsernameResetSuccessViewDelegate>() {

    init {
        renderViewOnStateChange()
    }

    private fun observeViewEvents(viewDelegate: UsernameResetSuccessViewDelegate) {
        viewDelegate.eventObserver().directSubscribe { event ->
            when (event) {
                is UsernameResetSuccessEvent.OnLoginButtonClicked -> {
                    router.showLoginScreenWithUsername(fragmentActivity, username)
                }
            }
        }
    }

    override fun attach(viewDelegate: UsernameResetSuccessViewDelegate) {
        super.attach(viewDelegate)
        observeViewEvents(viewDelegate)
        // Each attach pushes a new Initialized state, so a view rebuilt by the fragment is filled
        // in again with the username.
        pushState(UsernameResetSuccessState.Initialized(username))
    }
}
