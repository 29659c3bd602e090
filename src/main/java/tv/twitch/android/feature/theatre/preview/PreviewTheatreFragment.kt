/*
 * Hosts the preview theatre screen. The injected presenter is registered for lifecycle events at
 * creation, and onCreateView builds the view delegate, attaches it to that presenter and returns
 * the delegate's root view.
 */
package tv.twitch.android.feature.theatre.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class PreviewTheatreFragment : TwitchDaggerFragment() {
    companion object {}

    @Inject lateinit var presenter: PreviewTheatrePresenter
    @Inject lateinit var transitionHelper: TransitionHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate, which runs before onCreateView attaches a delegate, so the presenter
        // receives lifecycle events from the start.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewDelegate = PreviewTheatreViewDelegate.create(requireActivity(), inflater, container, transitionHelper)
        presenter.attachViewDelegate(viewDelegate)
        return viewDelegate.contentView
    }
}
