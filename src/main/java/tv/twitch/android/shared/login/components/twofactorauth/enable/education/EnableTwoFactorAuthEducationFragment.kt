/*
 * Hosts the education screen shown before two-factor authentication is enabled. The injected
 * presenter is registered for lifecycle events on creation. A fresh view delegate is built and
 * attached to that presenter on each onCreateView, and the page title is set on each resume.
 */
package tv.twitch.android.shared.login.components.twofactorauth.enable.education

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.settings.SettingsDestination

class EnableTwoFactorAuthEducationFragment : TwitchDaggerFragment() {

    companion object {
        /**
         * Also the back-stack tag that the presenter pops to, inclusively, on back press.
         */
        val TAG = SettingsDestination.TwoFactorAuthenticationEnable.toString()
    }

    @Inject
        lateinit var presenter: EnableTwoFactorAuthEducationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context: Context = inflater.context
        val viewDelegate = EnableTwoFactorAuthEducationViewDelegate(context)
        presenter.attachViewDelegate(viewDelegate)

        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()

        setPageTitle(R.string.two_factor_authentication)
    }
}
