/*
 * Hosts the stream tips screen. The injected presenter is registered in onCreate, then given a new
 * view delegate in onCreateView, whose content view becomes this fragment's view.
 */
package tv.twitch.android.broadcast.onboarding.streamtips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R

class GameBroadcastStreamTipsFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: GameBroadcastStreamTipsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewDelegate = GameBroadcastStreamTipsViewDelegate(inflater, container)
        presenter.attach(viewDelegate)

        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        // Set on each resume, so the title is restored whenever the page returns to the
        // foreground.
        setPageTitle(R.string.game_broadcast_stream_tips_fragment_title)
    }

    companion object
}
