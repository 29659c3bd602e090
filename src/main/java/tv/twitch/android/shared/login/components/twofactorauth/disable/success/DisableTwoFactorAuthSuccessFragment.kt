/*
 * Wires DisableTwoFactorAuthSuccessPresenter to its view. In onCreate the injected presenter is
 * registered for lifecycle events, and onCreateView builds a view delegate, attaches it to the
 * presenter and returns its root view. The page title is set whenever the fragment resumes.
 */
package tv.twitch.android.shared.login.components.twofactorauth.disable.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R

class DisableTwoFactorAuthSuccessFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: DisableTwoFactorAuthSuccessPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenter is a lateinit injected field, so reading it before injection throws
        // UninitializedPropertyAccessException.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewDelegate = DisableTwoFactorAuthSuccessViewDelegate(inflater.context, container)
        presenter.attachViewDelegate(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        // Setting the title in onResume rather than once restores it each time the fragment
        // returns to the foreground.
        setPageTitle(R.string.two_factor_authentication)
    }
}
