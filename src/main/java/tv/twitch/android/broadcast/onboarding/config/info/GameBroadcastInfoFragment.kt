/*
 * Runs the game broadcast info screen by passing its view, options menu and menu taps to the
 * injected presenter. onCreate hands the presenter to registerForLifecycleEvents and enables the
 * options menu. Android then calls onCreateOptionsMenu and onCreateView, and each passes what it
 * builds to the presenter. onResume sets the toolbar every time the screen returns.
 */
package tv.twitch.android.broadcast.onboarding.config.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.broadcast.R
import tv.twitch.android.core.fragments.ToolbarProvider
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R as StringR

class GameBroadcastInfoFragment : TwitchDaggerFragment() {
    @Inject lateinit var presenter: GameBroadcastInfoPresenter
    @Inject lateinit var toolbarProvider: ToolbarProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerForLifecycleEvents(presenter)
        // Without this call Android never invokes onCreateOptionsMenu or onOptionsItemSelected, so
        // the menu and its actions would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.stream_info_menu, menu)
        // The menu is inflated first, so the presenter receives it with all its items already
        // present.
        presenter.attachMenu(menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new view delegate is built on each onCreateView call, so after the view is recreated
        // the presenter is attached to the fresh views.
        val viewDelegate = GameBroadcastInfoViewDelegate(inflater, container)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just the first, so the toolbar is visible and titled
        // whenever this screen comes back to the front.
        toolbarProvider.setToolbarVisibility(true)
        toolbarProvider.toolbarTitle = getString(StringR.string.stream_info)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items return true; any other id goes to super so other handlers can still see
        // it.
        return when (item.itemId) {
            R.id.share_stream -> { presenter.shareStream(); true }
            R.id.broadcast_info_overflow_menu_item_stream_tips -> { presenter.showStreamTips(); true }
            R.id.rerun_test -> { presenter.rerunIngestTest(); true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object
}
