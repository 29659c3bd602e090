/*
 * Hosts the stream manager settings screen. On attach it asks for an options menu, on create it
 * ties the injected presenter to its lifecycle, and on view creation it builds a view delegate and
 * attaches the presenter to it. The bottom navigation stays hidden while the view exists: it is
 * hidden in onCreateView and shown again in onDestroyView.
 */
package tv.twitch.android.feature.stream.manager.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import tv.twitch.android.core.activities.HasBottomNavigation
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider

class StreamManagerSettingsFragment : TwitchDaggerFragment() {
    @Inject
    lateinit var presenter: StreamManagerSettingsPresenter

    /**
     * Nullable injection: when it is null, the bottom navigation is never hidden or shown.
     */
    @JvmField
    @Inject
    var hasBottomNavigation: HasBottomNavigation? = null

    /**
     * When this is null, the notification, social and search items stay visible.
     */
    @JvmField
    @Inject
    var menuItemProvider: PrimaryFragmentActivityMenuItemProvider? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this call, onCreateOptionsMenu is never invoked, so the items would not be
        // hidden and the title would not be set.
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must already be injected here, because the lateinit property is read at
        // this point.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        menuItemProvider?.findItem(
            menu,
            PrimaryFragmentActivityMenuItemProvider.Item.NotificationMenuItem
        )?.isVisible = false
        menuItemProvider?.findItem(
            menu,
            PrimaryFragmentActivityMenuItemProvider.Item.Social
        )?.isVisible = false
        menuItemProvider?.findItem(
            menu,
            PrimaryFragmentActivityMenuItemProvider.Item.Search
        )?.isVisible = false
        setPageTitle(R.string.stream_manager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        hasBottomNavigation?.hideBottomNavigation()
        // When the fragment has no activity, this returns null and the presenter is not attached.
        // The bottom navigation has still been hidden by then.
        return activity?.let {
            StreamManagerSettingsViewDelegate(
                inflater,
                container
            ).also {
                // Each view creation builds a new delegate and attaches the presenter to it again,
                // so a recreated view is wired up the same way.
                presenter.attach(it)
            }.contentView
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hasBottomNavigation?.showBottomNavigation()
    }
}
