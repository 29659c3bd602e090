/*
 * Hosts the autohost priority screen. onCreate registers the injected presenter for lifecycle
 * events, onCreateView inflates the layout and wraps it in a view delegate for the presenter, and
 * onResume sets the page title.
 */
package tv.twitch.android.feature.channelprefs.autohost.priority

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R as CoreStringR
import tv.twitch.android.feature.channelprefs.R

class AutohostPriorityFragment() : TwitchDaggerFragment() {

@Inject lateinit var presenter: AutohostPriorityPresenter

override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    registerForLifecycleEvents(presenter)
}

override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.fragment_autohost_priority,
            container,
            false)
    val viewDelegate = AutohostPriorityViewDelegate(view)
    // Attaching runs on every view creation, so a recreated view gets a fresh delegate whose
    // selection events feed the same presenter.
    presenter.attach(viewDelegate)
    return viewDelegate.contentView
}

override fun onResume() {
    super.onResume()

    setPageTitle(CoreStringR.string.hosting_priority_title)
}

companion object
}
