/*
 * Connects an injected presenter to a freshly built phone-number settings view and to the options
 * menu. The presenter is registered for lifecycle events in onCreate. onCreateView then builds the
 * view delegate, attaches it to the presenter and returns its content view. Menu inflation passes
 * the inflated settings menu on to the presenter.
 */
package tv.twitch.android.settings.phonenumber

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

class PhoneNumberSettingsFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: PhoneNumberSettingsPresenter

    @Inject
    lateinit var twitchUrlSpanHelper: ISpanHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        NullableUtils.ifNotNull(menu, inflater) { menuToInflate, menuInflater ->
            menuInflater.inflate(R.menu.settings_activity_actions, menuToInflate)
            // The presenter receives the menu only after the settings actions are inflated into
            // it, so their items already exist when it sets them up.
            presenter.setupMenu(menuToInflate)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewDelegate = PhoneNumberViewDelegate(inflater.context, twitchUrlSpanHelper, container)
        // A new delegate is built and attached on each view creation.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

}
