package tv.twitch.android.login

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.login.welcomeexp.CategoryTextLoggedOutViewDelegate
import tv.twitch.android.models.login.LoginSource
import tv.twitch.android.util.IntentExtras

/**
 * The logged-out chooser: the login button opens the login form and the sign-up button the
 * sign-up form, each with the arguments the activity was started with.
 */
class LoggedOutPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val loginRouter: LoginRouterImpl,
    private val loginTracker: LoginTracker,
    private val args: Bundle
) : BasePresenter() {

    fun attachViewDelegate(viewDelegate: CategoryTextLoggedOutViewDelegate) {
        viewDelegate.render(LoggedOutViewState.Initialized)
        directSubscribe(viewDelegate.eventObserver()) { event ->
            when (event) {
                LoggedOutViewEvent.LoginButtonClicked -> loginRouter.showLoginScreen(activity, args)
                LoggedOutViewEvent.SignUpButtonClicked -> loginRouter.showSignUpScreen(activity, args)
            }
        }
    }

    override fun onActive() {
        super.onActive()
        loginTracker.trackLoggedOutPageView(args.getSerializable(IntentExtras.SerializableLoginSource) as? LoginSource)
    }
}
