/*
 * On creation it registers a login listener. On a fresh start only, it asks the router to add the
 * chooser with the launch extras. A successful login starts the primary activity in a cleared task
 * and finishes this one, and onDestroy deregisters the listener. Back presses go to the fragment
 * router, which pops a screen or finishes the activity.
 */
package tv.twitch.android.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.removeFromParentAndAddTo
import tv.twitch.android.core.activities.ExtraViewContainer
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityType
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.InspectionRouter
import tv.twitch.android.shared.login.components.pub.ILoginManager
import tv.twitch.android.util.KeyboardStateProvider

/**
 * Hosts the logged-out screens: the login/sign-up chooser first, then the login, sign-up,
 * two-factor and reactivation fragments. A successful login opens the primary activity. Views that
 * the screens show over their content (the sign-up's birthday sheet) go into its extra view container.
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity(), ExtraViewContainer {

    @Inject
    lateinit var loginRouter: LoginRouterImpl

    @Inject
    lateinit var fragmentRouter: IFragmentRouter

    @Inject
    lateinit var credentialsListenersHolder: CredentialsListenersHolder

    @Inject
    lateinit var loginManager: ILoginManager

    @Inject
    lateinit var accountManager: TwitchAccountManager

    @Inject
    lateinit var experimentHelper: ExperimentHelper

    @Inject
    lateinit var primaryFragmentActivityType: PrimaryFragmentActivityType

    @Inject
    lateinit var keyboardStateProvider: KeyboardStateProvider

    @Inject
    lateinit var inspectionRouter: InspectionRouter

    @Inject
    lateinit var experience: Experience

    /**
     * Kept in a field so onDestroy deregisters the same object that onCreate registered.
     */
    private val loginListener = object : ILoginManager.LoginListener {
        override fun onAccountLogin() {
            showPrimaryActivity()
        }

        // A failed login does nothing here, and the activity stays on its current screen.
        override fun onAccountLoginError() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_activity)
        loginManager.registerLoginListener(loginListener)

        // After recreation the fragment manager restores the existing fragments, so the chooser is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            // With no extras, the chooser gets an empty Bundle rather than null.
            val args = intent.extras ?: Bundle()
            loginRouter.showLoggedOutScreen(this, args)
        }
    }

    override fun addExtraView(view: View?) {
        view?.removeFromParentAndAddTo(findViewById<ViewGroup>(R.id.extra_view_container))
    }

    override fun removeExtraView(view: View?) {
        view?.let { findViewById<ViewGroup>(R.id.extra_view_container).removeView(it) }
    }

    private fun showPrimaryActivity() {
        val intent = primaryFragmentActivityType.createPrimaryActivityIntent(this)
        // CLEAR_TOP removes every activity above an existing primary activity instance, so nothing
        // stays stacked over it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        fragmentRouter.popBackStackOrFinishActivity(this)
    }

    override fun onDestroy() {
        // The listener captures this activity, so it is removed before the activity goes away.
        loginManager.deregisterLoginListener(loginListener)
        super.onDestroy()
    }
}
