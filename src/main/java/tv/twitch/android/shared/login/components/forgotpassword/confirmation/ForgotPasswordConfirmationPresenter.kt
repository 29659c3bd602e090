/*
 * Drives the confirmation screen from injected values. Attaching a view delegate wires its button
 * callbacks and fills it with the reset account and the optional username. Becoming active shows
 * the action bar with the forgot-info title. Done routes by the injected post-confirmation
 * destination, and Start over returns to the first forgot-password step with that same
 * destination.
 */
package tv.twitch.android.shared.login.components.forgotpassword.confirmation

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.routing.routers.LoginRouter
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.login.components.ForgotPasswordRouter
import tv.twitch.android.shared.login.components.ForgotPasswordRouter.PostConfirmationDestination
import tv.twitch.android.shared.login.components.models.PasswordResetAccount

class ForgotPasswordConfirmationPresenter @Inject constructor(
        private val resetAccount: PasswordResetAccount,
        @Named(value = "user") private val username: String?,
        @Named(value = "postConfirmationDestination") private val destination: PostConfirmationDestination,
        private val actionBar: ActionBar?,
        private val settingsRouter: SettingsRouter,
        activity: FragmentActivity,
        forgotPasswordRouter: ForgotPasswordRouter,
        loginRouter: LoginRouter
) : BasePresenter() {
    private var viewDelegate: ForgotPasswordConfirmationViewDelegate? = null

    fun attachViewDelegate(viewDelegate: ForgotPasswordConfirmationViewDelegate) {
        viewDelegate.setListener(clickListener)
        // username may be null; for email accounts the delegate then falls back to its
        // username-only message.
        viewDelegate.setArgs(resetAccount, username)

        this.viewDelegate = viewDelegate
    }

    override fun onActive() {
        super.onActive()
        // actionBar is nullable, so both calls are skipped when the host provides none.
        actionBar?.show()
        actionBar?.setTitle(R.string.forgot_info)
    }

    private val clickListener = object : ForgotPasswordConfirmationViewDelegate.ClickListener {
        override fun onDoneClicked() {
            // Login and MainSettings each open their screen on the activity; any other destination
            // reaches the empty branch and the tap does nothing.
            when (destination) {
                PostConfirmationDestination.Login -> loginRouter.showLoginScreen(activity)
                PostConfirmationDestination.MainSettings -> settingsRouter.showMainSettings(activity)
                else -> {}
            }
        }

        override fun onStartOverClicked() {
            forgotPasswordRouter.showInitialStep(activity, destination)
        }
    }
}
