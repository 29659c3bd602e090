/*
 * Sends taps from the viewer profile tab to other screens. Each method takes the calling
 * FragmentActivity and passes it to one injected router or to the generic Navigator. The class
 * keeps no mutable state; its only state is the injected collaborators and the injected screen
 * name. The three settings-related methods all pass the fixed entry point "profile_tab" and differ
 * only in which SettingsDestination they request, if any.
 */
package tv.twitch.android.feature.viewer.landing.profile

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.annual.recaps.pub.RecapIngressLocation
import tv.twitch.android.feature.annual.recaps.pub.RecapPortalParams
import tv.twitch.android.feature.annual.recaps.pub.RecapsRouter
import tv.twitch.android.feature.schedule.management.pub.ScheduleManagementRouter
import tv.twitch.android.models.ViewerProfile
import tv.twitch.android.models.commerce.TurboPurchaseScreen
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.Navigator
import tv.twitch.android.routing.routers.IChannelPreferencesRouter
import tv.twitch.android.routing.routers.InventoryRouter
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.routing.routers.StreamManagerRouter
import tv.twitch.android.routing.routers.TurboRouter
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

/**
 * Every collaborator comes from injection, and screenName comes from the binding named
 * "ScreenName". Callers do not choose which screen name is used.
 */
internal class ViewerAccountRouter @Inject constructor(
    private val navigator: Navigator,
    private val accountManager: TwitchAccountManager,
    private val recapsRouter: RecapsRouter,
    private val channelPrefsRouter: IChannelPreferencesRouter,
    private val scheduleManagementRouter: ScheduleManagementRouter,
    private val streamManagerRouter: StreamManagerRouter,
    private val settingsRouter: SettingsRouter,
    private val inventoryRouter: InventoryRouter,
    private val turboRouter: TurboRouter,
    @Named("ScreenName") screenName: String,
) {
    /**
     * The stored screen name is read only by navigateToStreamManager. The other routes either
     * hard-code "profile_tab" or pass no screen name.
     */
    private val screenName = screenName

    /**
     * Omits the destination argument, so settings opens at whatever default SettingsRouter uses.
     * EditProfile and Subscriptions use the same call with a destination added.
     */
    fun navigateToAccountSettings(activity: FragmentActivity) {
        settingsRouter.showSettings(
            activity = activity,
            entryPoint = "profile_tab",
        )
    }

    fun navigateToChannelPrefs(activity: FragmentActivity) {
        channelPrefsRouter.launchChannelPreferences(activity)
    }

    fun navigateToEditProfile(activity: FragmentActivity) {
        settingsRouter.showSettings(
            activity = activity,
            destination = SettingsDestination.EditProfile,
            entryPoint = "profile_tab",
        )
    }

    fun navigateToInventory(activity: FragmentActivity) {
        inventoryRouter.showInventory(activity)
    }

    /**
     * Tags the launch with the USER_MENU ingress location, so recaps treats this entry as coming
     * from the user menu.
     */
    fun navigateToRecaps(activity: FragmentActivity) {
        recapsRouter.launchRecaps(
            activity,
            RecapPortalParams(RecapIngressLocation.USER_MENU)
        )
    }

    fun navigateToScheduleManagement(activity: FragmentActivity) {
        scheduleManagementRouter.goToScheduleManagement(
            activity = activity
        )
    }

    /**
     * Opens the signed-in user's own channel profile. When isLoggedIn() is false, userId stays
     * null and the let block is skipped, so the call does nothing. A logged-out tap gives no
     * navigation and no error.
     */
    fun navigateToSelfProfile(activity: FragmentActivity) {
        val userId = if (accountManager.isLoggedIn()) {
            accountManager.getUserId().toString()
        } else null
        userId?.let {
            // The numeric user id is turned into a string for the ChannelId launch option. For
            // example, id 12345 becomes "12345". The ViewerProfile navTag marks this as the
            // viewer's own profile.
            val launchOption = NavigationDestination.ChannelProfile.LaunchOption.ChannelId(userId)
            navigator.navigateTo(
                activity,
                NavigationDestination.ChannelProfile(
                    launchOption,
                    navTag = ViewerProfile,
                ),
            )
        }
    }

    /**
     * The user model is read at tap time, not cached, so it reflects the account that is current
     * when the user taps.
     */
    fun navigateToStreamManager(activity: FragmentActivity) {
        val userModel = accountManager.getUserModel()
        streamManagerRouter.showStreamManager(
            activity,
            userModel,
            screenName
        )
    }

    fun navigateToSubscriptions(activity: FragmentActivity) {
        settingsRouter.showSettings(
            activity = activity,
            destination = SettingsDestination.Subscriptions,
            entryPoint = "profile_tab",
        )
    }

    /**
     * Opens the Turbo purchase flow with the VIEWER_PROFILE screen and NoChat chat metadata.
     * trackPurchase = true asks the Turbo router to record the purchase.
     */
    fun navigateToTurbo(activity: FragmentActivity) {
        turboRouter.showTurboSubscription(
            activity,
            TurboPurchaseScreen.VIEWER_PROFILE,
            ChatModeMetadata.NoChat,
            trackPurchase = true
        )
    }
}
