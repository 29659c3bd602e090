/*
 * Shows the screen for a guest who was removed from a Guest Star session. It creates the injected
 * presenter's view delegate, attaches it, and returns the delegate's root view. It also sets the
 * toolbar title.
 */
package tv.twitch.android.feature.gueststar.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.ToolbarProvider
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R

class GuestStarUserRemovedFragment : TwitchDaggerFragment() {

    companion object

    @Inject
    internal lateinit var presenter: GuestStarUserRemovedPresenter

    @Inject
    internal lateinit var toolbarProvider: ToolbarProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before onCreateView, so the presenter follows this fragment's
        // lifecycle by the time it is attached to a view.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A fresh view delegate is built each time the view is created. It is attached before its
        // root view is returned, so the callout and state rendering bind to the current view.
        return GuestStarUserRemovedViewDelegate(inflater, container)
            .also(presenter::attach)
            .contentView
    }

    override fun onResume() {
        super.onResume()
        // The title is set again on every resume, so it is restored whenever this screen comes
        // back to the foreground.
        toolbarProvider.toolbarTitle = getString(R.string.guest_star_title)
    }
}
