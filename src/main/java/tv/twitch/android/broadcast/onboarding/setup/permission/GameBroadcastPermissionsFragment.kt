/*
 * Hosts the game-broadcast permissions screen. It registers the injected presenter for lifecycle
 * events, builds the view delegate and attaches the presenter to it, and sets the page title on
 * resume. onPostResume is a plain method, not an override, so it forwards to the presenter only
 * when a caller invokes it.
 */
package tv.twitch.android.broadcast.onboarding.setup.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R

class GameBroadcastPermissionsFragment : TwitchDaggerFragment() {
    @Inject lateinit var presenter: GameBroadcastPermissionsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The presenter attaches to every delegate built here, so a recreated view gets its event
        // subscription again.
        return GameBroadcastPermissionsViewDelegate(inflater, container).apply {
            presenter.attach(this)
        }.contentView
    }

    fun onPostResume() {
        presenter.onPostResume()
    }

    override fun onResume() {
        super.onResume()
        setPageTitle(R.string.broadcast_stream_games)
    }

    companion object
}
