/*
 * Hosts the per-channel notification list. The presenter is registered for lifecycle events in
 * onCreate and attached to a new list view delegate in onCreateView. The page title is set in
 * onResume.
 */
package tv.twitch.android.settings.notifications.channels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate

class ChannelNotificationSettingsFragment : TwitchDaggerFragment() {
    /**
     * Used in onCreate, so it must be injected by the time that runs.
     */
    @Inject lateinit var presenter: ChannelNotificationSettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate lets the presenter follow the fragment's lifecycle from creation
        // onwards.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val listViewDelegate = ContentListViewDelegate.createDefaultList(inflater, container)
        listViewDelegate.setGridViewId(ResourcesR.id.channel_notif_view)
        // A new view delegate is made and attached each time the view is created.
        presenter.attach(listViewDelegate)
        return listViewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so the title is restored when coming back to this screen.
        setPageTitle(R.string.channel_settings)
    }
}
