/*
 * Drives the creator mode toolbar: it renders pushed ToolbarMode states, wires up navigation and
 * menu clicks, and reacts to profile icon events. attachWithMenu stores the mode and menu, pushes
 * the state and then attaches, because attach reads both fields to decide whether to attach the
 * profile icon and which menu to inflate. A profile icon click shows the login prompt when signed
 * out and the settings menu when signed in. A long press opens the stream manager for the
 * signed-in user. The profile icon presenter is attached only in Profile mode.
 */
package tv.twitch.android.shared.creator.toolbar

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.login.LoginSource
import tv.twitch.android.routing.routers.LoginRouter
import tv.twitch.android.routing.routers.SettingsMenuRouter
import tv.twitch.android.routing.routers.StreamManagerRouter
import tv.twitch.android.shared.ui.elements.util.DebugToolbarMenu
import tv.twitch.android.shared.user.impl.UserProfileIconPresenter

class CreatorModeToolbarPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val debugToolbarMenu: DebugToolbarMenu,
    private val userProfileIconPresenter: CreatorModeToolbarUserProfileIconPresenter,
    private val loginRouter: LoginRouter,
    private val settingsMenuRouter: SettingsMenuRouter,
    private val streamManagerRouter: StreamManagerRouter,
    private val twitchAccountManager: TwitchAccountManager,
    private val tracker: CreatorModeToolbarTracker,
) : RxPresenter<CreatorModeToolbarPresenter.ToolbarMode, CreatorModeToolbarViewDelegate>() {

    init {
        renderViewOnStateChange()
        observeUserProfileEvents()
    }

    /**
     * This subscription is made once from init, and any event other than Click or LongClick is
     * ignored.
     */
    private fun observeUserProfileEvents() {
        userProfileIconPresenter.clickEventObserver().directSubscribe { event ->
            if (event is UserProfileIconPresenter.Event.View.Click) {
                if (!twitchAccountManager.isLoggedIn) {
                    loginRouter.showLoginPromptDialog(activity, LoginSource.ProfileScreen)
                } else {
                    tracker.trackProfileIconInteraction("tap")
                    settingsMenuRouter.showSettingsMenuDialog(activity)
                }
            } else if (event is UserProfileIconPresenter.Event.View.LongClick) {
                // A long press while signed out does nothing, and no login prompt is shown.
                if (twitchAccountManager.isLoggedIn) {
                    tracker.trackProfileIconInteraction("long_press")
                    streamManagerRouter.showStreamManager(
                        activity,
                        twitchAccountManager.getUserModel(),
                        "profile_own",
                    )
                }
            }
        }
    }

    /**
     * The presenter starts in Profile mode with no screen name, so calling attach directly,
     * without attachWithMenu, still attaches the profile icon.
     */
    private var toolbarMode: ToolbarMode = ToolbarMode.Profile(null)
    private var menuImpl: CreatorModeToolbarMenu? = null

    /**
     * Called first on menu item clicks; if it returns false, menuImpl and then the debug menu get the click.
     */
    private var menuClickHandler: ((MenuItem) -> Boolean)? = null

    /**
     * Allows for customizing the layout of the menu, similar to the menuClickHandler property
     */
    private var menuInflater: ((Toolbar) -> Unit)? = null

    fun attachWithMenu(
        viewDelegate: CreatorModeToolbarViewDelegate,
        toolbarMode: ToolbarMode,
        menuImpl: CreatorModeToolbarMenu?
    ) {
        this.menuImpl = menuImpl
        this.toolbarMode = toolbarMode
        pushState(toolbarMode)
        attach(viewDelegate)
    }

    override fun attach(viewDelegate: CreatorModeToolbarViewDelegate) {
        super.attach(viewDelegate)

        (toolbarMode as? ToolbarMode.Profile)?.let {
            userProfileIconPresenter.attach(CreatorModeToolbarUserProfileIconViewDelegate(viewDelegate.profilePicToolbar))
        }
        // Menus inflate in order: debug, then menuImpl, then the custom menuInflater, all on the
        // same toolbar.
        debugToolbarMenu.inflateMenu(viewDelegate.toolbar)
        menuImpl?.inflateMenu(viewDelegate.toolbar)

        menuInflater?.invoke(viewDelegate.toolbar)

        // If the Back handler returns true, it consumes the press. If it returns false or null, or
        // the mode is not Back, the fragment back stack is popped.
        viewDelegate.toolbar.setNavigationOnClickListener {
            if ((toolbarMode as? ToolbarMode.Back)?.backPressHandler?.invoke() != true) {
               activity.supportFragmentManager.popBackStack()
            }
        }

        viewDelegate.toolbar.setOnMenuItemClickListener {
            // This short-circuit chain stops at the first handler that returns true. For example,
            // if menuImpl handles an item, the debug menu never sees it.
            menuClickHandler?.invoke(it) == true || menuImpl?.onItemSelected(it) == true || debugToolbarMenu.onMenuItemSelected(it)
        }

        // Tinting runs last so that items added by every inflater above get the base text colour.
        ThemeManager.tintMenuItems(
            activity,
            viewDelegate.toolbar,
            viewDelegate.toolbar.menu,
            R.color.text_base
        )
    }

    /**
     * Each mode serves as both the presenter state and the view state. Back carries an optional
     * extra view and back handler, while Profile carries only a screen name.
     */
    sealed class ToolbarMode : PresenterState, ViewDelegateState {
        data class Back(
            val screenName: String?,
            val extraView: View? = null,
            val backPressHandler: (() -> Boolean)? = null
        ) : ToolbarMode()

        data class Profile(
            val screenName: String?
        ) : ToolbarMode()
    }

}
