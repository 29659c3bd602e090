/*
 * Hosts the password reset completion screen. Dagger injects the presenter and span helper, and
 * onCreate registers the presenter for lifecycle events and requests an options menu. onCreateView
 * builds a view delegate, attaches it and returns its root view.
 */
package tv.twitch.android.shared.login.components.passwordreset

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

/**
 * Fragment within the password reset flow.
 */
class PasswordResetCompletionFragment : TwitchDaggerFragment() {
    companion object {
    }

    @Inject
    lateinit var presenter: PasswordResetCompletionPresenter

    @Inject
    lateinit var twitchUrlSpanHelper: ISpanHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        NullableUtils.ifNotNull(menu, inflater) { _menu, _inflater ->
            _inflater.inflate(R.menu.settings_activity_actions, _menu)
            // Inflation comes first so the presenter receives a menu that already has its items.
            presenter.setupMenu(_menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A new delegate is built each time the view is created, so the presenter is attached
        // again whenever the view is recreated.
        val viewDelegate = PasswordResetCompletionViewDelegate(inflater.context, twitchUrlSpanHelper)
        presenter.attach(viewDelegate)

        return viewDelegate.contentView
    }
}
