package tv.twitch.android.feature.channelprefs.raids

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.feature.channelprefs.R as ChannelPrefsR

/**
 * Screen that lets the user pick which incoming raids their channel accepts; all loading and
 * saving is done by the injected presenter.
 */
class RaidSettingsFragment : TwitchDaggerFragment() {
    @Inject
    lateinit var presenter: RaidSettingsPresenter

    /** Register the presenter for the fragment's lifecycle events */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration must follow super.onCreate so the injected presenter exists before it
        // receives lifecycle callbacks.
        registerForLifecycleEvents(presenter)
    }

    /** Create the view delegate for the fragment, and return the root view from the view delegate's
     *  `contentView` property */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(ChannelPrefsR.layout.fragment_raid_settings, container, false)
        val viewDelegate = RaidSettingsViewDelegate(view)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        setPageTitle(tv.twitch.android.core.strings.R.string.raids)
    }

    companion object
}
