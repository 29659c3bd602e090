/*
 * Shows the stream-ineligibility screen. When the view is created, it builds the view delegate,
 * hands it to the injected presenter and returns the delegate's root view. On each resume it sets
 * the page title.
 */
package tv.twitch.android.broadcast.onboarding.setup.ineligibility

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R

class GameBroadcastStreamIneligibilityFragment : TwitchDaggerFragment() {

    @Inject lateinit var presenter: GameBroadcastStreamIneligibilityPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewDelegate = GameBroadcastStreamIneligibilityViewDelegate(inflater, container)
        // The presenter subscribes to the delegate's events here, which triggers its first render
        // and page-view tracking.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        setPageTitle(R.string.broadcast_stream_games)
    }

    companion object
}
