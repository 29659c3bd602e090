/*
 * Hosts the education step of the flow that disables two-factor authentication. It registers the
 * injected presenter for lifecycle events in onCreate. It builds a new view delegate in
 * onCreateView and hands it to the presenter. It sets the page title each time the fragment
 * resumes.
 */
package tv.twitch.android.shared.login.components.twofactorauth.disable.education

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.settings.SettingsDestination

class DisableTwoFactorAuthEducationFragment : TwitchDaggerFragment() {
    companion object {
        /**
         * The presenter's back-press handler pops the back stack up to and including this tag, so
         * the fragment is expected to be pushed under it.
         */
        val TAG: String = SettingsDestination.TwoFactorAuthenticationDisable.toString()
    }

    @Inject
    lateinit var presenter: DisableTwoFactorAuthEducationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here lets the presenter's onActive, which logs the page view, follow this
        // fragment's lifecycle.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewDelegate = DisableTwoFactorAuthEducationViewDelegate(
            context =  inflater.context,
        )
        // Each onCreateView makes a fresh delegate; attaching it subscribes the presenter to its
        // clicks and pushes the Initialized state.
        presenter.attachViewDelegate(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        setPageTitle(R.string.two_factor_authentication)
    }
}
