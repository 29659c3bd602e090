/*
 * Shows the guest star host preview screen with an injected presenter and transition helper. The
 * presenter is passed to registerForLifecycleEvents in onCreate, attached to a view delegate
 * wrapping the inflated layout in onCreateView, and detached in onDestroyView.
 */
package tv.twitch.android.feature.gueststar.pip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.feature.gueststar.R
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class GuestStarHostPreviewFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: GuestStarHostPreviewPresenter

    @Inject
    lateinit var transitionHelper: TransitionHelper

    companion object {
        fun create(): GuestStarHostPreviewFragment {
            return GuestStarHostPreviewFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, while the attach and detach calls below repeat for each
        // view the fragment creates.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.guest_star_host_preview, container, false)
        // A new delegate is built for every inflated view, so the presenter always works with the
        // current layout.
        val viewDelegate = GuestStarHostPreviewViewDelegate(view, transitionHelper)
        presenter.attach(viewDelegate)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the pairing begun in onCreateView, before any later onCreateView attaches a new
        // delegate.
        presenter.detach()
    }
}
