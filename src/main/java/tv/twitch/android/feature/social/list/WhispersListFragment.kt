/*
 * Shows the whispers list as a scrollable tab. The injected presenter is registered for lifecycle
 * events in onCreate. It is then attached to a new WhisperListViewDelegate each time the view is
 * created, and scrollToTop is forwarded to it.
 */
package tv.twitch.android.feature.social.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import tv.twitch.android.core.fragments.ScrollableTab
import tv.twitch.android.core.fragments.TwitchDaggerFragment

class WhispersListFragment : TwitchDaggerFragment(), ScrollableTab {

    @Inject
    lateinit var presenter: WhisperListPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate, before onCreateView attaches a view.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewDelegate = WhisperListViewDelegate(layoutInflater.context)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun scrollToTop() {
        presenter.scrollToTop()
    }
}
