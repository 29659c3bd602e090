/*
 * Hosts the login screen. Dagger injects the span helper and the presenter, the presenter is
 * registered for lifecycle events at creation, and each new view gets a fresh LoginViewDelegate
 * attached to that presenter.
 */
package tv.twitch.android.login.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.shared.ui.elements.span.ISpanHelper

class LoginFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var spanHelper: ISpanHelper

    @Inject
    lateinit var presenter: LoginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewDelegate = LoginViewDelegate.create(inflater, container, spanHelper)
        // Attaching in every onCreateView gives the presenter the newest delegate whenever the
        // view is recreated.
        presenter.attachViewDelegate(viewDelegate)
        return viewDelegate.contentView
    }
}
