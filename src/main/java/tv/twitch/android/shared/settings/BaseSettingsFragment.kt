/*
 * Builds a settings screen whose content is a menu view, and leaves the choice of presenter to
 * subclasses through createPresenter. The presenter is created and registered for lifecycle events
 * in onCreate, given the menu view delegate in onCreateView, and asked for the toolbar title on
 * every onResume. onCreate must therefore run before the other two, because they read the lateinit
 * field it sets.
 */
package tv.twitch.android.shared.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.shared.ui.menus.MenuViewDelegate

abstract class BaseSettingsFragment : TwitchDaggerFragment() {
    private lateinit var presenter: BaseSettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = inflater.context
        val viewDelegate = MenuViewDelegate.create(
            inflater,
            container,
            null,
            NoContentConfig.createDefaultConfig(context),
            false,
        )
        presenter.attachViewDelegate(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        setPageTitle(presenter.getToolbarTitle())
    }

    protected abstract fun createPresenter(): BaseSettingsPresenter
}
