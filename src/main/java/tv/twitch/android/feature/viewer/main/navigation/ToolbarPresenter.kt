/*
 * Runs the main activity's top toolbar. It installs a Toolbar as the support action bar, switches
 * its layout between modes, looks up menu items once the menu is inflated, and routes item taps to
 * navigation, login prompts and profile callbacks. The notification and whisper badges are
 * refreshed from a poller subscription and an unread listener. Cast session events and the
 * logged-in state decide whether the cast item or the broadcast item shows. The view and menu-item
 * fields start null and are filled by attachToolbarView and onMenuCreated, so earlier updates that
 * reach them through safe calls do nothing. Profile screens take over the toolbar through
 * setUpForProfile and hand it back through tearDownForProfile.
 */
package tv.twitch.android.feature.viewer.main.navigation

import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.forEach

import berlin.volders.badger.BadgeShape
import berlin.volders.badger.Badger
import berlin.volders.badger.CountBadge

import com.google.android.gms.cast.framework.Session

import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject

import tv.twitch.android.app.broadcast.BroadcastProvider
import tv.twitch.android.app.broadcast.LiveStatus
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.app.core.Utility
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.activities.ToolbarMode
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.notification.center.NotificationCenterPoller
import tv.twitch.android.feature.tos.update.pub.TermsAndPolicyDebugMenu
import tv.twitch.android.models.login.LoginSource
import tv.twitch.android.models.streams.StreamType
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityTopNavProvider
import tv.twitch.android.provider.social.IChatThreadManager
import tv.twitch.android.provider.social.WhisperRouter
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.INavigationController
import tv.twitch.android.routing.routers.LoginRouter
import tv.twitch.android.routing.routers.NotificationCenterRouter
import tv.twitch.android.routing.routers.SettingsMenuRouter
import tv.twitch.android.routing.routers.ShowSettingsProvider
import tv.twitch.android.routing.routers.ShowStreamInfoProvider
import tv.twitch.android.routing.routers.StreamManagerRouter
import tv.twitch.android.shared.chromecast.ChromecastHelper
import tv.twitch.android.shared.chromecast.SessionManagerListenerImpl
import tv.twitch.android.shared.ui.elements.util.DebugToolbarMenu
import tv.twitch.android.shared.user.impl.UserProfileIconPresenter

private typealias ToolbarItem = MenuItem

private typealias ToolbarMenu = Menu

/**
 * Hilt's ActivityScoped gives one instance per activity component, so toolbar state lives as long
 * as that activity.
 */
@ActivityScoped
class ToolbarPresenter @Inject constructor(
    private val activity: AppCompatActivity,
    private val navigationController: INavigationController,
    private val tracker: ToolbarTracker,
    notificationCenterPoller: NotificationCenterPoller,
    private val chromecastHelper: ChromecastHelper,
    private val chatThreadManager: IChatThreadManager,
    private val streamManagerRouter: StreamManagerRouter,
    private val buildConfigUtil: BuildConfigUtil,
    private val twitchAccountManager: TwitchAccountManager,
    private val whisperRouter: WhisperRouter,
    private val loginRouter: LoginRouter,
    private val fragmentRouter: IFragmentRouter,
    private val notificationCenterRouter: NotificationCenterRouter,
    private val broadcastProvider: BroadcastProvider,
    private val settingsMenuRouter: SettingsMenuRouter,
    private val userIconProfilePresenter: ToolbarUserProfileIconPresenter,
    private val termsAndPolicyDebugMenu: TermsAndPolicyDebugMenu,
    private val debugToolbarMenu: DebugToolbarMenu,
) : BasePresenter(), PrimaryFragmentActivityTopNavProvider {

    interface RatingBannerShower {
        fun forceShowRatingBanner()
    }

    /**
     * One row of settings per ToolbarMode, built in setToolbarMode and applied in a single pass;
     * the two visibility fields hold View.VISIBLE or View.GONE.
     */
    private data class Configuration(
        val displayHomeAsUpEnabled: Boolean,
        val userIconContainerVisibility: Int,
        val toolbarCustomViewContainerVisibility: Int,
        val customView: View?,
    )

    /**
     * Both the notification badge and the whisper badge come from this one factory: a circle
     * anchored to the item's top-end corner, with a red fill and white text.
     */
    private val notificationBadgeFactory = CountBadge.Factory(
        BadgeShape.circle(0.5f, Gravity.TOP or Gravity.END),
        ContextCompat.getColor(activity, R.color.red),
        ContextCompat.getColor(activity, tv.twitch.android.core.ui.kit.resources.R.color.white),
    )
    private var actionBar: ActionBar? = null
    private var toolbar: Toolbar? = null
    /**
     * Remembers which view is currently inside the custom view container, so the next
     * setToolbarMode can remove it before adding another.
     */
    private var toolbarCustomView: View? = null
    private var userIconContainer: View? = null
    private var toolbarCustomViewContainer: FrameLayout? = null
    private var toolbarTitle: TextView? = null
    private var streamItem: ToolbarItem? = null
    private var menu: ToolbarMenu? = null
    private var notificationItem: ToolbarItem? = null
    private var socialItem: ToolbarItem? = null
    private var editProfileButton: ToolbarItem? = null
    private var profileMoreOptionsButton: ToolbarItem? = null
    private var turboItem: ToolbarItem? = null
    private var settingsButton: ToolbarItem? = null
    private var chromecastItem: ToolbarItem? = null
    /**
     * Gate for setLiveIndicator: while this is false, live status changes leave the title drawable
     * unchanged.
     */
    private var showLiveIndicator = false
    /**
     * Set from an Online status and cleared on Unknown or Offline; any other status keeps the
     * previous value.
     */
    private var streamType: StreamType? = null

    /**
     * Registered only between onActive and onInactive, so whisper counts arrive only while the
     * presenter is active.
     */
    private val unreadListener: IChatThreadManager.UnreadListener =
        object : IChatThreadManager.UnreadListener {
            // The value is a running total, not a delta. If socialItem is still null because the
            // menu is not created yet, this count is dropped, and the next update carries the full
            // number anyway.
            override fun onUnreadCountsUpdated(totalUnreadMessages: Int) {
                socialItem?.let {
                    // Badger.sett fetches the badge on the menu item, creating one from the
                    // factory if none is there, so repeat updates reuse the same badge.
                    val badge = Badger.sett(it, notificationBadgeFactory)
                    badge.count = totalUnreadMessages
                }
            }
        }
    /**
     * Session start and session end both recompute visibility from chromecastHelper.isConnected(),
     * not from the callback arguments.
     */
    private val sessionManagerListener = object : SessionManagerListenerImpl() {
        override fun onSessionEnded(session: Session, error: Int) {
            updateChromecastAndBroadcastVisibility()
        }

        override fun onSessionStarted(session: Session, sessionId: String) {
            updateChromecastAndBroadcastVisibility()
        }
    }

    init {
        // These helpers are tied to this presenter's lifecycle, so they become active and inactive
        // together with it.
        registerInternalObjectForLifecycleEvents(notificationCenterPoller, userIconProfilePresenter, termsAndPolicyDebugMenu)
        directSubscribe(broadcastProvider.currentUserStatusUpdates) {
            // Only Online, Unknown and Offline are handled. Any other status changes neither the
            // indicator nor streamType.
            if (it is LiveStatus.Online) {
                setLiveIndicator(true)
                streamType = it.streamType
            } else if (it is LiveStatus.Unknown || it is LiveStatus.Offline) {
                setLiveIndicator(false)
                streamType = null
            }
        }
        // Each poller emission rewrites the notification badge count; emissions that arrive before
        // onMenuCreated are dropped.
        directSubscribe(notificationCenterPoller.stateObserver()) { numNotifications ->
            notificationItem?.let { notificationItem ->
                val badge = Badger.sett(notificationItem, notificationBadgeFactory)
                badge.count = numNotifications.newNotificationsCount()
            }
        }
        registerToUserIconClickEvents()
    }

    /**
     * Must run before onMenuCreated so that tinting and the mode settings have a toolbar and
     * action bar to work on. The steps are ordered so that supportActionBar is read only after
     * setSupportActionBar has installed this toolbar.
     */
    fun attachToolbarView(toolbar: Toolbar) {
        this.toolbar = toolbar
        // The one-shot layout listener calls updateLiveIndicator again after the first layout
        // pass.
        setToolbarLayoutListener(toolbar)
        activity.setSupportActionBar(toolbar)
        actionBar = activity.supportActionBar
        // If the toolbar has no TextView child at this point, toolbarTitle stays null, and the
        // live drawable updates are skipped for good.
        toolbarTitle = getToolbarTitleView(toolbar)
        actionBar?.setHomeButtonEnabled(false)
        actionBar?.setDisplayShowTitleEnabled(true)
        toolbarCustomViewContainer =
            toolbar.findViewById(tv.twitch.android.shared.ui.elements.R.id.toolbar_custom_view_container)
        // The user icon container is looked up inside the custom view container, so it shows only
        // when both visibilities set by setToolbarMode allow it.
        userIconContainer =
            toolbarCustomViewContainer?.findViewById(tv.twitch.android.shared.ui.elements.R.id.profile_pic_toolbar_image_container)
        userIconContainer?.let {
            it.findViewById<View?>(tv.twitch.android.shared.ui.elements.R.id.profile_pic_toolbar)?.let { userProfileView ->
                userIconProfilePresenter.attach(ToolbarUserProfileViewDelegate(userProfileView))
            }
        }
        // Applies the default mode so every visibility is set before any screen asks for a mode of
        // its own.
        setToolbarMode(ToolbarMode.DEFAULT)
        updateLiveIndicator()
    }

    /**
     * True while the most recently applied mode supplied a custom view.
     */
    fun hasCustomView(): Boolean {
        return toolbarCustomView != null
    }

    private fun registerToUserIconClickEvents() {
        // A tap needs a logged-in user; otherwise the login prompt opens with the ProfileScreen
        // source. A long press by a logged-out user is ignored without any prompt, and for a
        // logged-in user it opens the stream manager for their own account, tagged "profile_own".
        directSubscribe(userIconProfilePresenter.clickEventObserver()) {
            when (it) {
                is UserProfileIconPresenter.Event.View.Click -> {
                    ifLoggedIn(LoginSource.ProfileScreen) {
                        tracker.trackProfileIconInteraction("tap")
                        settingsMenuRouter.showSettingsMenuDialog(activity)
                    }
                }
                is UserProfileIconPresenter.Event.View.LongClick -> {
                    if (twitchAccountManager.isLoggedIn()) {
                        tracker.trackProfileIconInteraction("long_press")
                        streamManagerRouter.showStreamManager(
                            activity,
                            twitchAccountManager.getUserModel(),
                            "profile_own"
                        )
                    }
                }
            }
        }
    }

    /**
     * The whisper manager is made active (it listens for whispers) and the unread and cast-session
     * listeners are added here, all undone in onInactive. This keeps the pairs balanced and stops
     * badge or visibility updates while the presenter is inactive.
     */
    override fun onActive() {
        super.onActive()
        chatThreadManager.setActive(true)
        chatThreadManager.addUnreadListener(unreadListener)
        chromecastHelper.addSessionManagerListener(sessionManagerListener)
    }

    /**
     * Undoes each step of onActive, so the listeners are never registered twice across repeated
     * active and inactive cycles.
     */
    override fun onInactive() {
        super.onInactive()
        chatThreadManager.setActive(false)
        chatThreadManager.removeUnreadListener(unreadListener)
        chromecastHelper.removeSessionManagerListener(sessionManagerListener)
    }

    /**
     * Item lookups by id return null for items the inflated menu lacks; those fields then stay
     * null and every later update skips them. The notification and whisper items are always forced
     * visible; their badges fill in on the next poller emission or unread callback.
     */
    fun onMenuCreated(menu: ToolbarMenu, menuInflater: MenuInflater) {
        this.menu = menu
        ThemeManager.tintMenuItems(activity, toolbar, menu, R.color.text_base)
        notificationItem = menu.findItem(tv.twitch.android.feature.viewer.main.R.id.notification_menu_item).also {
            it?.isVisible = true
        }
        socialItem = menu.findItem(tv.twitch.android.feature.viewer.main.R.id.action_social).also {
            it?.isVisible = true
        }
        turboItem = menu.findItem(tv.twitch.android.feature.viewer.main.R.id.action_turbo)
        editProfileButton = menu.findItem(tv.twitch.android.feature.viewer.main.R.id.edit_profile_button)
        profileMoreOptionsButton = menu.findItem(tv.twitch.android.feature.viewer.main.R.id.more_options_profile)
        settingsButton = menu.findItem(tv.twitch.android.feature.viewer.main.R.id.app_settings)
        chromecastItem = menu.findItem(tv.twitch.android.feature.viewer.main.R.id.media_route_menu_item)
        streamItem = menu.findItem(tv.twitch.android.feature.viewer.main.R.id.action_broadcast)

        // Debug entries are inflated only when buildConfigUtil allows it for the current build and
        // staff flag. Their taps come back through the else branch of onMenuItemSelected.
        if (buildConfigUtil.shouldShowDebugOptions(twitchAccountManager.isStaff())) {
            debugToolbarMenu.onInflateMenu(menu, menuInflater)
        }
        updateChromecastAndBroadcastVisibility()
        // The menu must contain action_search, because the result of findItem there is
        // dereferenced directly.
        updateSearchVisibilityForCreatorMode(menu)
    }

    /**
     * Returns true when the tap was consumed here. The turbo item and the cast item return false
     * so that default handling continues after this method. Unknown ids go to the debug menu, and
     * its result decides the return value.
     */
    fun onMenuItemSelected(item: ToolbarItem): Boolean {
        var handled = true
        when (item.itemId) {
            android.R.id.home -> {
                fragmentRouter.popBackStackOrFinishActivity(activity)
            }
            tv.twitch.android.feature.viewer.main.R.id.manage_stream -> {
                // If the landing fragment does not implement ShowStreamInfoProvider, the tap does
                // nothing but is still reported as handled.
                val landingFragment = fragmentRouter.getCurrentLandingFragment(activity)
                if (landingFragment is ShowStreamInfoProvider) {
                    landingFragment.showStreamInfo()
                }
            }
            tv.twitch.android.feature.viewer.main.R.id.app_settings -> {
                val landingFragment = fragmentRouter.getCurrentLandingFragment(activity)
                if (landingFragment is ShowSettingsProvider) {
                    landingFragment.showSettings()
                }
            }
            tv.twitch.android.feature.viewer.main.R.id.notification_menu_item -> {
                ifLoggedIn(LoginSource.NotificationsScreen) {
                    notificationCenterRouter.showNotificationCenter(activity)
                }
            }
            tv.twitch.android.feature.viewer.main.R.id.action_broadcast -> {
                // The broadcast destination is given the medium "top_nav" so it knows the tap came
                // from the toolbar.
                val bundle = Bundle().apply {
                    putString(
                        "medium",
                        "top_nav"
                    )
                }
                navigationController.navigateTo(Destinations.Broadcast, bundle)
            }
            tv.twitch.android.feature.viewer.main.R.id.action_social -> {
                ifLoggedIn(LoginSource.SocialScreen) {
                    whisperRouter.showWhisperListFragment(activity)
                }
            }
            tv.twitch.android.feature.viewer.main.R.id.action_search -> {
                tracker.trackSearchTap()
                navigationController.navigateTo(Destinations.Search)
            }
            tv.twitch.android.feature.viewer.main.R.id.action_turbo -> {
                handled = false
            }
            tv.twitch.android.feature.viewer.main.R.id.media_route_menu_item -> {
                // Records whether a cast session was connected at the moment of the tap.
                tracker.trackChromecastButtonTap(chromecastHelper.isConnected())
                handled = false
            }
            else -> handled = debugToolbarMenu.onMenuItemSelected(item)
        }
        return handled
    }

    /**
     * For the user's own profile, the broadcast visibility is first recomputed with the cast item
     * hidden, and the result is then combined with isOwnProfile. For example, a logged-in user on
     * their own profile keeps the broadcast item shown, while on another user's profile it is
     * hidden, because true && false is false.
     */
    override fun setUpForProfile(
        isOwnProfile: Boolean,
        showBackButton: Boolean,
        editProfileListener: () -> Unit,
        moreProfileOptionsClickListener: () -> Unit
    ) {
        if (isOwnProfile) {
            updateChromecastAndBroadcastVisibility(forProfile = true)
        }
        profileMoreOptionsButton?.isVisible = !isOwnProfile
        // Every call inflates a fresh action view for the edit button, so the click listener is
        // attached again to the new view.
        editProfileButton?.setActionView(tv.twitch.android.feature.viewer.main.R.layout.edit_profile_button_ui)
        editProfileButton?.actionView?.let {
            attachEditProfileListener(view = it, listener = editProfileListener)
        }
        editProfileButton?.isVisible = isOwnProfile
        streamItem?.let {
            it.isVisible = it.isVisible && isOwnProfile
        }
        settingsButton?.isVisible = false
        profileMoreOptionsButton?.setOnMenuItemClickListener {
            moreProfileOptionsClickListener()
            true
        }
        if (showBackButton) {
            actionBar?.setHomeAsUpIndicator(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.opaque_background_menu_back_button
                )
            )
            actionBar?.setHomeActionContentDescription(tv.twitch.android.core.strings.R.string.back_talkback)
        } else {
            // setDisplayOptions with a zero value and the DISPLAY_HOME_AS_UP mask clears only the
            // up flag and leaves the other display options as they were.
            actionBar?.setDisplayOptions(0, ActionBar.DISPLAY_HOME_AS_UP)
        }
        // The profile screen swaps in opaque-background icons; tearDownForProfile restores only
        // the broadcast icon.
        profileMoreOptionsButton?.setIcon(R.drawable.opaque_background_more_options_button)
        streamItem?.setIcon(R.drawable.opaque_background_broadcast_button)
        turboItem?.isVisible = false
    }

    /**
     * Resets the up indicator and recomputes the cast and broadcast visibility with normal rules,
     * so a connected cast session shows the cast item again and hides the broadcast item.
     */
    override fun tearDownForProfile() {
        actionBar?.setHomeAsUpIndicator(null)
        updateChromecastAndBroadcastVisibility(forProfile = false)
        streamItem?.setIcon(R.drawable.ic_broadcast)
    }

    fun setToolbarMode(toolbarMode: ToolbarMode) {
        // For example, BackButtonAndCustomView(v) gives an up arrow, hides the user icon, shows
        // the container, and places v in it; TitleOnly hides both containers and shows no up
        // arrow.
        val configuration = when (toolbarMode) {
            ToolbarMode.TitleOnly -> Configuration(
                displayHomeAsUpEnabled = false,
                userIconContainerVisibility = View.GONE,
                toolbarCustomViewContainerVisibility = View.GONE,
                customView = null,
            )
            ToolbarMode.BackButtonOnly -> Configuration(
                displayHomeAsUpEnabled = true,
                userIconContainerVisibility = View.GONE,
                toolbarCustomViewContainerVisibility = View.GONE,
                customView = null,
            )
            ToolbarMode.ProfileButtonOnly -> Configuration(
                displayHomeAsUpEnabled = false,
                userIconContainerVisibility = View.VISIBLE,
                toolbarCustomViewContainerVisibility = View.VISIBLE,
                customView = null,
            )
            is ToolbarMode.CustomViewOnly -> Configuration(
                displayHomeAsUpEnabled = false,
                userIconContainerVisibility = View.GONE,
                toolbarCustomViewContainerVisibility = View.VISIBLE,
                customView = toolbarMode.customView,
            )
            is ToolbarMode.BackButtonAndCustomView -> Configuration(
                displayHomeAsUpEnabled = true,
                userIconContainerVisibility = View.GONE,
                toolbarCustomViewContainerVisibility = View.VISIBLE,
                customView = toolbarMode.customView,
            )
        }

        actionBar?.setDisplayHomeAsUpEnabled(configuration.displayHomeAsUpEnabled)
        // Every mode makes the toolbar visible, even when it was hidden before.
        toolbar?.visibilityForBoolean(true)
        userIconContainer?.visibility = configuration.userIconContainerVisibility
        toolbarCustomViewContainer?.visibility = configuration.toolbarCustomViewContainerVisibility
        // The previous custom view is removed before the new one is added. This keeps the
        // container from collecting views, and it lets the same view be applied again without it
        // already having a parent when addView runs.
        toolbarCustomView?.let { toolbarCustomViewContainer?.removeView(it) }
        toolbarCustomView = configuration.customView
        configuration.customView?.let { toolbarCustomViewContainer?.addView(it) }
    }

    /**
     * Returns the first TextView child and gives it the toolbar_title id. The return inside
     * forEach works as a return from this method because forEach is inline.
     */
    private fun getToolbarTitleView(toolbar: Toolbar): TextView? {
        toolbar.forEach { childView ->
            if (childView is TextView) {
                childView.id = R.id.toolbar_title
                return childView
            }
        }

        return null
    }

    /**
     * A logged-out user gets the login prompt for the given source, and the action does not run.
     */
    private fun ifLoggedIn(source: LoginSource, function: () -> Unit) {
        if (!twitchAccountManager.isLoggedIn()) {
            loginRouter.showLoginPromptDialog(activity, source)
        } else {
            function()
        }
    }

    private fun attachEditProfileListener(view: View, listener: () -> Unit) {
        view.setOnClickListener { listener() }
    }

    private fun updateSearchVisibilityForCreatorMode(menu: ToolbarMenu) {
        // The search item shows only for logged-out users.
        menu.findItem(tv.twitch.android.feature.viewer.main.R.id.action_search).isVisible = !twitchAccountManager.isLoggedIn()
    }

    private fun setToolbarLayoutListener(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on its first callback, so it fires once for each
                // call of attachToolbarView.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                updateLiveIndicator()
            }
        })
    }

    /**
     * On a profile the cast item is always hidden. Otherwise it follows the connection state: a
     * connected session shows the cast item, and updateBroadcastVisibility then hides the
     * broadcast item.
     */
    private fun updateChromecastAndBroadcastVisibility(forProfile: Boolean = false) {
        var chromecastVisible = false
        if (!forProfile) {
            chromecastVisible = chromecastHelper.isConnected()
        }
        chromecastItem?.isVisible = chromecastVisible
        updateBroadcastVisibility()
    }

    private fun updateBroadcastVisibility() {
        // Reads the visibility the cast item has just been given, so it must run after that item
        // is updated; a missing cast item counts as hidden.
        val chromecastVisible = (chromecastItem?.isVisible ?: false)
        streamItem?.isVisible =
            twitchAccountManager.isLoggedIn() && !chromecastVisible
    }

    private fun updateLiveIndicator() {
        // Asks the broadcast provider directly instead of waiting for the next status emission.
        setLiveIndicator(broadcastProvider.isBroadcasting())
    }

    private fun setLiveIndicator(live: Boolean) {
        // Either branch changes the title only while showLiveIndicator is true; when it is false,
        // both branches do nothing.
        if (live) {
            if (showLiveIndicator) {
                setIconsInTitleVisibility(true)
            }
        } else {
            if (showLiveIndicator) {
                setIconsInTitleVisibility(false)
            }
        }
    }

    private fun setIconsInTitleVisibility(visible: Boolean) {
        toolbarTitle?.let {
            // The live drawable is set at the end position, and 0 in a slot means no drawable. The
            // padding is 16dp converted to pixels, and it is applied even when the drawable is
            // cleared.
            it.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (visible) R.drawable.live_indicator else 0,
                0
            )
            it.compoundDrawablePadding = Utility.dpToPixels(16f).toInt()
        }
    }
}
