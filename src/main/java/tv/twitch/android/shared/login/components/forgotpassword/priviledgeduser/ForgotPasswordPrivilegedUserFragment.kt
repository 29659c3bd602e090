/*
 * Hosts the email step for privileged users. onCreate registers the injected presenter for
 * lifecycle events, and onCreateView builds a fresh view delegate and attaches it to the presenter
 * before returning the delegate's root view.
 */
package tv.twitch.android.shared.login.components.forgotpassword.priviledgeduser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment

class ForgotPasswordPrivilegedUserFragment : TwitchDaggerFragment() {

    companion object

    @Inject
    lateinit var presenter: ForgotPasswordPrivilegedUserPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewDelegate =
            ForgotPasswordPrivilegedUserViewDelegate.create(inflater, container)
        // Each time the view is recreated, attach replaces the delegate the presenter holds with
        // the new one.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }
}
