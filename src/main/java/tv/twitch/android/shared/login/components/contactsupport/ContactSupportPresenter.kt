/*
 * Drives the contact-support screen. attachViewDelegate keeps the delegate, switches it to the
 * privileged description when the injected isPrivileged flag is set, and sends button taps to a
 * web view. onActive shows and titles the action bar and records a screen view with the tracker.
 */
package tv.twitch.android.shared.login.components.contactsupport

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.login.components.ForgotPasswordTracker

class ContactSupportPresenter @Inject constructor(
    @param:Named("isPrivileged") private val isPrivileged: Boolean,
    private val activity: FragmentActivity,
    private val actionBar: ActionBar?,
    private val forgotPasswordTracker: ForgotPasswordTracker,
    private val webViewRouter: WebViewRouter,
) : BasePresenter() {

    private var viewDelegate: ContactSupportViewDelegate? = null
    fun attachViewDelegate(viewDelegate: ContactSupportViewDelegate) {
        this.viewDelegate = viewDelegate

        if (isPrivileged) {
            viewDelegate.setTextFromPrivileged()
        }

        // Opens the support page in a web view activity, passing the URL and title as string
        // resource ids.
        viewDelegate.setListener {
            webViewRouter.showWebViewActivity(
                activity,
                R.string.contact_support_url,
                R.string.forgot_info
            )
        }
    }

    override fun onActive() {
        super.onActive()
        // actionBar is nullable, so each of these calls is skipped when it is null.
        actionBar?.show()
        actionBar?.setTitle(R.string.forgot_info)
        forgotPasswordTracker.trackContactSupportScreenView()
    }
}
