/*
 * Drives the creator-mode toolbar menu, which holds a labeled button for going back to viewer
 * mode. The menu is inflated into the toolbar. Each prepare pass then tints the items, shows the
 * button only to logged-in users and wires its action view to the exit handler. A click logs the
 * exit before routing: with the experiment enabled it leaves the creator dashboard through the
 * picker router, otherwise it opens the Following screen.
 */
package tv.twitch.android.feature.creator.main.menu

import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.resources.R.color
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.creator.main.R
import tv.twitch.android.provider.experiments.helpers.FireflyExperiment
import tv.twitch.android.routing.routers.FollowedRouter
import tv.twitch.android.routing.routers.menu.CreatorModeMenuHelper
import tv.twitch.android.shared.creator.create.options.picker.CreatorCreateOptionsPickerRouter

class CreatorModeMenuHelperImpl @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val activity: FragmentActivity,
    private val followedRouter: FollowedRouter,
    private val entryTracker: CreatorModeEntryTracker,
    private val creatorModePickerRouter: CreatorCreateOptionsPickerRouter,
    private val fireflyExperiment: FireflyExperiment
) : CreatorModeMenuHelper {

    override fun inflateIntoToolbar(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.viewer_mode_swap)
    }

    /**
     * Returns false for every item, so taps are not consumed here; the labeled button is handled
     * by its action view's listener instead.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return false
    }

    override fun onPrepareMenu(menu: Menu) {
        ThemeManager.tintMenuItems(activity, null, menu, color.text_base)

        val loggedIn = accountManager.isLoggedIn()
        val labeledMenuItem = menu.findItem(R.id.action_swap_to_viewer_mode_labeled)
        labeledMenuItem.apply {
            isVisible = loggedIn
            // The action view is replaced on each prepare pass, and the listener below is attached
            // to that new view.
            setActionView(R.layout.swap_to_viewer_mode_action_layout)
            actionView?.setOnClickListener {
                handleSwapToViewerModeClick()
            }
        }
    }

    private fun handleSwapToViewerModeClick() {
        entryTracker.trackCreatorModeExit()
        if (fireflyExperiment.isEnabled) {
            creatorModePickerRouter.exitCreatorDashboard()
        } else {
            followedRouter.showFollowing(activity, null)
        }
    }
}
