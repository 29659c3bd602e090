/*
 * Wires EnableTwoFactorAuthSuccessPresenter to its view. onCreate registers the injected presenter
 * for lifecycle events. onCreateView inflates the success layout, wraps it in a view delegate and
 * attaches the delegate to the presenter before returning its root view, and each resume sets the
 * page title. The strings R is aliased because this module's own R is also imported.
 */
package tv.twitch.android.shared.login.components.twofactorauth.enable.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.login.components.R

class EnableTwoFactorAuthSuccessFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: EnableTwoFactorAuthSuccessPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // system adds the returned view itself, so attaching it here as well would give the view
        // two parents.
        val viewDelegate = EnableTwoFactorAuthSuccessViewDelegate(
            inflater.context,
            inflater.inflate(R.layout.enable_two_factor_auth_success_view, container, false)
        )
        presenter.attachViewDelegate(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        setPageTitle(StringsR.string.two_factor_authentication)
    }
}
