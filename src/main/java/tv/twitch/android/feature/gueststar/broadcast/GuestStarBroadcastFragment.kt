/*
 * Hosts the guest star broadcast screen and hands nearly all of its work to the injected
 * coordinator. The coordinator is registered for lifecycle events and back presses in onCreate, is
 * given the view delegate when the view is built, and gets matching start and stop calls. The
 * fragment itself owns only the shared toolbar: its title, its visibility on pause, and a tinted
 * action menu whose one handled item goes to the coordinator.
 */
package tv.twitch.android.feature.gueststar.broadcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import javax.inject.Inject
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.fragments.ToolbarProvider
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.gueststar.R

class GuestStarBroadcastFragment :
    TwitchDaggerFragment(),
    MenuProvider {
    @Inject
    internal lateinit var coordinator: GuestStarBroadcastCoordinator

    @Inject
    internal lateinit var toolbarProvider: ToolbarProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(coordinator)
        // Because the callback is tied to this fragment's lifecycle, it only intercepts back
        // presses while the fragment is started, and it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, coordinator.backPressedCallback)
    }

    override fun onCreateMenu(
        menu: Menu,
        menuInflater: MenuInflater
    ) {
        menuInflater.inflate(R.menu.guest_star_broadcast_actions, menu)
        // Tinting is skipped when the fragment has no context, for example once it is detached,
        // but the menu is still inflated.
        context?.let { context ->
            ThemeManager.tintMenuItems(
                context,
                toolbarProvider.toolbar,
                menu,
                ResourcesR.color.text_base
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewDelegate = GuestStarBroadcastViewDelegate(inflater, container)
        // The coordinator receives the delegate before the view is returned, so it can bind to the
        // bottom sheet and container before the framework attaches the view.
        coordinator.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_social -> {
                coordinator.onWhisperActionClicked()
                true
            }

            else -> false
        }

    override fun onPause() {
        super.onPause()
        // Visibility is forced back to true on every pause, whatever it was while this screen was
        // resumed.
        toolbarProvider.setToolbarVisibility(true)
    }

    override fun onResume() {
        super.onResume()
        // The title is set again on each resume, so it is restored after another screen has
        // changed the shared toolbar.
        toolbarProvider.toolbarTitle = getString(StringsR.string.guest_star_title)
    }

    override fun onStart() {
        super.onStart()
        coordinator.onStart()
    }

    override fun onStop() {
        // The coordinator stops before the fragment's own stop runs, which is the reverse of the
        // onStart order.
        coordinator.onStop()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // If the activity is not a MenuHost, no action menu is shown at all.
        val menuHost = requireActivity() as? MenuHost
        // With the view lifecycle and RESUMED, the menu is added on each resume, taken away on
        // pause, and dropped when the view is destroyed.
        menuHost?.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    companion object
}
