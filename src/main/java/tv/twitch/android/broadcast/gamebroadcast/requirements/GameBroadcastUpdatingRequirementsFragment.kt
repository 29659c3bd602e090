/*
 * Hosts the screen shown while broadcast requirements are being updated. onCreate registers the
 * injected presenter for lifecycle events, onCreateView builds a view delegate and attaches it to
 * that presenter, and onResume sets the page title.
 */
package tv.twitch.android.broadcast.gamebroadcast.requirements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.strings.R

class GameBroadcastUpdatingRequirementsFragment : TwitchDaggerFragment() {
    @Inject lateinit var presenter: GameBroadcastUpdatingRequirementsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewDelegate = GameBroadcastUpdatingRequirementsViewDelegate(inflater, container)
        // Runs on every view creation, so a recreated view gets a new delegate bound to the same
        // presenter.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the title is reapplied whenever the fragment returns to the
        // foreground.
        setPageTitle(R.string.broadcast_stream_games)
    }

    companion object
}
