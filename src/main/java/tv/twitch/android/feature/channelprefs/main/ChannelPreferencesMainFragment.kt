/*
 * Hosts the channel preferences menu screen. It inflates the layout, wraps it in a view delegate,
 * hands that delegate to the injected presenter, and returns the delegate's root view. The
 * presenter is registered for lifecycle events in onCreate, which runs before onCreateView
 * attaches the view.
 */
package tv.twitch.android.feature.channelprefs.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.channelprefs.R
import javax.inject.Inject

class ChannelPreferencesMainFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: ChannelPreferencesMainPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewDelegate = ChannelPreferencesMainViewDelegate(inflater.inflate(R.layout.fragment_channel_prefs_main, container, false))
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, not only the first, so the title is applied again each time
        // the screen comes back to the foreground.
        setPageTitle(StringsR.string.channel_preferences_title)
    }

    companion object
}
