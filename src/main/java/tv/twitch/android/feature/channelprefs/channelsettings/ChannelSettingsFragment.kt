/*
 * Hosts the channel settings screen: on creation it registers the injected presenter for lifecycle
 * events, then inflates the settings layout, wraps it in a view delegate that the presenter
 * attaches to, and sets the page title on each resume.
 */
package tv.twitch.android.feature.channelprefs.channelsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.channelprefs.R as ChannelPrefsR

class ChannelSettingsFragment : TwitchDaggerFragment() {
    companion object

    @Inject
    lateinit var presenter: ChannelSettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated with attachToRoot false because the fragment framework adds the
        // returned view to the container itself.
        val root = inflater.inflate(ChannelPrefsR.layout.fragment_channel_settings_main, container, false)

        val viewDelegate = ChannelSettingsViewDelegate(root)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        setPageTitle(R.string.channel_settings_title)
    }
}
