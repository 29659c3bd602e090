/*
 * Hosts the autohosting settings screen by wiring a view to its injected presenter. onCreate
 * registers the presenter for lifecycle events, onCreateView inflates the layout, wraps it in a
 * view delegate and attaches the presenter, and onResume sets the page title.
 */
package tv.twitch.android.feature.channelprefs.autohost.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.feature.channelprefs.R

class AutohostMainSettingsFragment : TwitchDaggerFragment() {
    @Inject lateinit var presenter: AutohostMainSettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(R.layout.fragment_autohost_main, container, false)
        val delegate = AutohostMainSettingsViewDelegate(contentView)
        // Attaching is what subscribes the presenter to this delegate's events, so toggles and
        // taps do nothing before this call.
        presenter.attach(delegate)
        return delegate.contentView
    }

    override fun onResume() {
        super.onResume()
        // The title is reset on every resume, which also covers returning from a child settings
        // screen.
        setPageTitle(string.autohosting_title)
    }

    companion object
}
