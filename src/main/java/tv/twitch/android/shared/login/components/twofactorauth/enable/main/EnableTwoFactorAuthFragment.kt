/*
 * Shows the screen for turning on two-factor authentication: onCreate ties the injected presenter
 * to the fragment lifecycle, onCreateView builds a view delegate and attaches it to the presenter,
 * and onResume sets the page title.
 */
package tv.twitch.android.shared.login.components.twofactorauth.enable.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.ui.elements.span.ISpanHelper

class EnableTwoFactorAuthFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: EnableTwoFactorAuthPresenter
    @Inject
    lateinit var twitchUrlSpanHelper: ISpanHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new delegate is built on each view creation, so the presenter is re-attached to the
        // fresh view every time.
        val viewDelegate = EnableTwoFactorAuthViewDelegate(inflater.context, twitchUrlSpanHelper, container)
        presenter.attachViewDelegate(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the title is set again when the user returns to this screen.
        setPageTitle(R.string.two_factor_authentication)
    }

    companion object
}
