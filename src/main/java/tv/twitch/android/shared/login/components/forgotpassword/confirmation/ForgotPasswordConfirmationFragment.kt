/*
 * Hosts the forgot-password confirmation screen: the injected presenter is registered for
 * lifecycle events when the fragment is created, and each new view is built by the view delegate
 * and handed to that presenter before being returned as the fragment's content.
 */
package tv.twitch.android.shared.login.components.forgotpassword.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment

class ForgotPasswordConfirmationFragment : TwitchDaggerFragment() {

    companion object

    @Inject lateinit var presenter: ForgotPasswordConfirmationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering here, before any view exists, means the presenter is in place before
        // onCreateView first attaches a delegate to it.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val viewDelegate = ForgotPasswordConfirmationViewDelegate.create(inflater, container)
        presenter.attachViewDelegate(viewDelegate)
        return viewDelegate.contentView
    }
}
