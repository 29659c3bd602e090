/*
 * Hosts the password confirmation screen. It registers the presenter for lifecycle events, builds
 * a new view delegate on every view creation and attaches it to the presenter, and lets the
 * presenter set up the options menu. Both injected fields are used from onCreate on, so injection
 * must finish before then.
 */
package tv.twitch.android.shared.login.components.passwordconfirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.shared.ui.elements.R
import tv.twitch.android.shared.ui.elements.span.ISpanHelper
import tv.twitch.android.util.NullableUtils

class PasswordConfirmationFragment : TwitchDaggerFragment() {

    companion object

    @Inject
    lateinit var presenter: PasswordConfirmationPresenter

    @Inject
    lateinit var spanHelper: ISpanHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
        // Without this the fragment never gets onCreateOptionsMenu, so the presenter would not
        // receive the menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        NullableUtils.ifNotNull(menu, inflater) { nMenu, nInflater ->
            nInflater.inflate(R.menu.settings_activity_actions, nMenu)
            presenter.setupMenu(nMenu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = inflater.context
        val viewDelegate = PasswordConfirmationViewDelegate(context, container, spanHelper)
        // A fresh delegate is made on each onCreateView, so the presenter is attached again
        // whenever the view is recreated.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }
}
