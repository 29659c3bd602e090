/*
 * Hosts the creator-mode transition screen. It inflates the creator_mode_transition layout, wraps
 * it in a TransitionViewDelegate and attaches that to the injected TransitionPresenter. The
 * presenter is registered for lifecycle events in onCreate, before onCreateView gives it a view.
 */
package tv.twitch.android.feature.creator.main.transitions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.feature.creator.main.R
import tv.twitch.android.shared.ui.elements.transitions.TransitionPresenter
import tv.twitch.android.shared.ui.elements.transitions.TransitionViewDelegate

class CreatorModeTransitionFragment : TwitchDaggerFragment() {

    @Inject
    internal lateinit var presenter: TransitionPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.creator_mode_transition, container, false)
        val viewDelegate = TransitionViewDelegate(view)
        presenter.attach(viewDelegate)
        return view
    }

    companion object {
        /**
         * Takes no arguments. CreatorModeTransitionRouter calls it and supplies the fragment tag
         * when it shows the screen.
         */
        fun create(): CreatorModeTransitionFragment {
            return CreatorModeTransitionFragment()
        }
    }
}
