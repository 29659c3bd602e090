/*
 * Hosts the subscriptions list screen. The injected presenter is registered for lifecycle events
 * in onCreate and then attached to a default content list built in onCreateView. The page title is
 * set on each resume.
 */
package tv.twitch.android.shared.subscriptions.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringR
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate

class SubscriptionListFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: SubscriptionListPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is read here, so it must already be injected when super.onCreate returns.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val ctx = requireContext()
        return ContentListViewDelegate.createDefaultList(LayoutInflater.from(ctx), container)
            .also {
                // The grid view id is set before the presenter is attached, so the presenter sees
                // the final id.
                it.setGridViewId(R.id.subscription_gridview)
                presenter.attach(it)
            }
            .contentView
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the title is set again after returning to this screen.
        setPageTitle(StringR.string.my_subscriptions)
    }
}
