/*
 * Shows the viewer-mode transition screen by handing its view to an injected TransitionPresenter.
 * The presenter is registered for lifecycle events in onCreate, then the inflated layout is
 * wrapped in a TransitionViewDelegate and attached in onCreateView, so injection must be done
 * before onCreate reaches it.
 */
package tv.twitch.android.shared.viewer.mode.transitions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.shared.ui.elements.transitions.TransitionPresenter
import tv.twitch.android.shared.ui.elements.transitions.TransitionViewDelegate
import tv.twitch.android.shared.viewer.mode.R

class ViewerModeTransitionFragment : TwitchDaggerFragment() {
    @Inject internal lateinit var presenter: TransitionPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens once per fragment instance, before any view exists.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the view is returned to the fragment framework, which adds
        // it to the container itself.
        val view = inflater.inflate(R.layout.viewer_mode_transition, container, false)
        val viewDelegate = TransitionViewDelegate(view)
        presenter.attach(viewDelegate)

        return view
    }

    companion object {
        /**
         * Takes no arguments, so the screen carries no per-instance data.
         */
        fun create() = ViewerModeTransitionFragment()
    }
}
