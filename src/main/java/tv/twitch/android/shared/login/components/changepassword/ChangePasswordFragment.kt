/*
 * Hosts the change-password screen. onCreate registers the injected presenter for lifecycle events
 * and enables the options menu. onCreateView builds a ChangePasswordViewDelegate and attaches it
 * to the presenter. onCreateOptionsMenu inflates the settings actions menu and hands it to the
 * presenter.
 */
package tv.twitch.android.shared.login.components.changepassword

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

class ChangePasswordFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: ChangePasswordPresenter

    @Inject
    lateinit var spanHelper: ISpanHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
        // Without this, the fragment's onCreateOptionsMenu is never called and the presenter never
        // gets the menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        NullableUtils.ifNotNull(menu, inflater) {
            menu,
            inflater ->
            inflater.inflate(R.menu.settings_activity_actions, menu)
            // This runs after inflation, so the menu already holds its items when the presenter
            // sets it up.
            presenter.setupMenu(menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = inflater.context
        // Each onCreateView call builds a new delegate, so the presenter is attached again
        // whenever the view is recreated.
        val viewDelegate = ChangePasswordViewDelegate(context, container, spanHelper)
        presenter.attachViewDelegate(viewDelegate)
        return viewDelegate.contentView
    }
}
