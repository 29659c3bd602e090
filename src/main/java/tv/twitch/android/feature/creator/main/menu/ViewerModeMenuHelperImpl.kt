/*
 * Drives the viewer-mode toolbar menu that holds the labeled button for switching into creator
 * mode. Inflating adds the menu, wraps it in a new view delegate and attaches that delegate to the
 * injected presenter, which renders the live or offline look. Each prepare pass tints the items,
 * shows the button only when logged in, wires its click handler and prepares the Turbo item for
 * the injected screen name.
 */
package tv.twitch.android.feature.creator.main.menu

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.resources.R.color
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.creator.main.CreatorModeRouter
import tv.twitch.android.feature.creator.main.R
import tv.twitch.android.models.login.LoginSource
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.LoginRouter
import tv.twitch.android.routing.routers.menu.ViewerModeMenuHelper
import tv.twitch.android.shared.turbo.menu.TurboMenuItemHelper

class ViewerModeMenuHelperImpl @Inject constructor(
    private val activity: FragmentActivity,
    private val accountManager: TwitchAccountManager,
    private val creatorModeRouter: CreatorModeRouter,
    private val loginRouter: LoginRouter,
    private val entryTracker: CreatorModeEntryTracker,
    private val viewerModeActionMenuPresenter: ViewerModeActionMenuPresenter,
    private val turboMenuItemHelper: TurboMenuItemHelper,
    @Named("screenName") private val screenName: String
) : ViewerModeMenuHelper {

    override fun inflate(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.creator_mode_swap, menu)
        val viewerModeActionMenuViewDelegate = ViewerModeActionMenuViewDelegate(activity, menu)
        viewerModeActionMenuPresenter.attach(viewerModeActionMenuViewDelegate)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return false
    }

    override fun onPrepareMenu(menu: Menu) {
        ThemeManager.tintMenuItems(activity, null, menu, color.text_base)

        val loggedIn = accountManager.isLoggedIn()
        val labeledMenuItem = menu.findItem(R.id.action_swap_to_creator_mode_labeled)
        labeledMenuItem.apply {
            isVisible = loggedIn
            actionView?.setOnClickListener { handleSwapToCreatorModeClick() }
        }
        turboMenuItemHelper.prepareTurboMenuItem(menu, screenName)
    }

    private fun handleSwapToCreatorModeClick() {
        // Login state is read again at click time instead of reusing the value from onPrepareMenu;
        // a logged-in user has the entry tracked and creator mode opened, anyone else gets a login
        // prompt.
        if (accountManager.isLoggedIn()) {
            entryTracker.trackCreatorModeEntry()
            creatorModeRouter.openCreatorMode(activity)
        } else {
            loginRouter.showLoginPromptDialog(
                activity,
                LoginSource.CreatorMode,
                Bundle().apply {
                    // The bundle carries the ordinal of the CreatorMode destination under the key
                    // destinationOrdinal, passed along with the login prompt.
                    putInt("destinationOrdinal", Destinations.CreatorMode.ordinal)
                }
            )
        }
    }
}
