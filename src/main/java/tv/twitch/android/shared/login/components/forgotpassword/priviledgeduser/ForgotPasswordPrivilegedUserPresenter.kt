/*
 * Drives the email-entry step. attach wires the view's submit action to route to the username
 * step, using the typed text as an Email account. onActive focuses the input, shows the action bar
 * with its title and logs a page view. Focus is only requested if attach has already run, because
 * the delegate reference stays null until then.
 */
package tv.twitch.android.shared.login.components.forgotpassword.priviledgeduser

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.login.components.ForgotPasswordRouter
import tv.twitch.android.shared.login.components.models.AccountType
import tv.twitch.android.shared.login.components.models.PasswordResetAccount

class ForgotPasswordPrivilegedUserPresenter @Inject constructor(
    @Named(value = "postConfirmationDestination") private val destination: ForgotPasswordRouter.PostConfirmationDestination,
    private val activity: FragmentActivity,
    private val forgotPasswordRouter: ForgotPasswordRouter,
    private val actionBar: ActionBar?,
    private val pageViewTracker: PageViewTracker
) : BasePresenter() {

    companion object {
        private const val ADD_EMAIL_TRACKING_LABEL = "add_email"
    }

    /**
     * Set by attach. While it is null, onActive skips the focus request.
     */
    private var viewDelegate: ForgotPasswordPrivilegedUserViewDelegate? = null

    fun attach(viewDelegate: ForgotPasswordPrivilegedUserViewDelegate) {
        // The value is the raw input string with no trimming. The view enables submit only while
        // the text is non-empty.
        viewDelegate.setSubmitListener {
            forgotPasswordRouter.showUsernameStep(
                activity,
                destination,
                PasswordResetAccount(type = AccountType.Email, value = it)
            )
        }
        this.viewDelegate = viewDelegate
    }

    override fun onActive() {
        super.onActive()
        viewDelegate?.requestFocus()
        actionBar?.show()
        actionBar?.setTitle(R.string.forgot_info)
        // The page view is logged on every call to onActive, so coming back to the screen logs it
        // again.
        pageViewTracker.pageView(ADD_EMAIL_TRACKING_LABEL)
    }
}
