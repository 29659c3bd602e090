/*
 * Hosts the emotes settings screen by tying an injected presenter to a view delegate. The
 * presenter is registered for lifecycle events when the fragment is created. Each time a view is
 * created, the fragment builds a fresh delegate, attaches it to the presenter and returns its root
 * view.
 */
package tv.twitch.android.feature.channelprefs.emotes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R

class EmotesSettingsFragment : TwitchDaggerFragment() {
    @Inject
    lateinit var presenter: EmotesSettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate rather than onCreateView, so it is done once per
        // fragment instance even when the view is rebuilt.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewDelegate = EmotesSettingsViewDelegate(inflater, container)
        // A new delegate is attached on every view creation, so the presenter always renders into
        // the view currently shown.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        // The title is set on resume, so it is applied again every time the screen comes back to
        // the foreground.
        setPageTitle(R.string.emotes_screen)
    }

    companion object {
    }
}
