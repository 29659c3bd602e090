/*
 * Builds the top-level notification settings menu and saves the smart-notifications choice.
 * onActive starts two independent requests: a one-item follows query that decides whether the
 * per-channel row appears, and a notification-settings fetch that supplies the smart toggle state.
 * Each response sets its field and calls updateSettingModels, which rebuilds settingModels from
 * both fields and rebinds the adapter through bindSettings. Flipping the toggle only changes
 * smartNotificationsOn, and onInactive sends that value to the notifications API. Tapping a
 * submenu row goes through the navigation controller, which opens the push, email or per-channel
 * screen.
 */
package tv.twitch.android.settings.notifications

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.resources.R.color
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.network.graphql.GraphQlCallback
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.settings.notifications.channels.ChannelNotificationSettingsFragment
import tv.twitch.android.shared.follow.pub.IFollowApi
import tv.twitch.android.shared.notifications.pub.INotificationsApi
import tv.twitch.android.shared.notifications.pub.NotificationSettingsFetcher
import tv.twitch.android.shared.notifications.pub.UserNotificationSettingsQueryResponse
import tv.twitch.android.shared.settings.BaseSettingsPresenter
import tv.twitch.android.shared.settings.SettingsNavigationController
import tv.twitch.android.shared.settings.SettingsTracker
import tv.twitch.android.shared.ui.menus.SettingsPreferencesController
import tv.twitch.android.shared.ui.menus.core.MenuAdapterBinder
import tv.twitch.android.shared.ui.menus.core.MenuSection
import tv.twitch.android.shared.ui.menus.infomenu.InfoMenuModel
import tv.twitch.android.shared.ui.menus.subscription.SubMenuModel
import tv.twitch.android.shared.ui.menus.togglemenu.ToggleMenuModel
import tv.twitch.android.core.adapters.HeaderConfig
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.fragments.TwitchDaggerFragment

class NotificationsSettingsPresenter @Inject constructor(
    activity: FragmentActivity,
    adapterBinder: MenuAdapterBinder,
    settingsTracker: SettingsTracker,
    private val notificationsApi: INotificationsApi,
    private val followApi: IFollowApi,
    private val notificationSettingsFetcher: NotificationSettingsFetcher,
    private val webViewRouter: WebViewRouter,
    private val fragmentRouter: IFragmentRouter
) : BaseSettingsPresenter(activity, adapterBinder, settingsTracker) {
    // Null until loaded; the smart notification toggle is only shown once the value is known
    private var smartNotificationsOn: Boolean? = null
    /**
     * Stays false until the follows query returns at least one followed user, so the per-channel
     * row is hidden while loading and if that query never succeeds.
     */
    private var hasFollowedChannels: Boolean = false

    /**
     * The two requests run concurrently with no set order, so the list may be rebuilt twice, once
     * per response. Only the settings fetch callbacks hide the progress indicator.
     */
    private fun getSettings() {
        viewDelegate?.showProgress()

        // this query is used to determine if we should show the "Per channel" notification settings link.
        asyncSubscribe(followApi.getFollowsForCurrentUser(1, null, null, true)) { response ->
            hasFollowedChannels = response.followedUsers.isNotEmpty()
            // Rebuilding here lets the per-channel row appear even if the settings fetch is still
            // pending or has failed.
            updateSettingModels()
        }

        notificationSettingsFetcher.getNotificationSettings(object : GraphQlCallback<UserNotificationSettingsQueryResponse> {
            // On failure smartNotificationsOn keeps its previous value, which is null on first
            // load, so the toggle is left out. The list is still rebuilt so the submenu rows show.
            override fun onRequestFailed() {
                updateSettingModels()
                viewDelegate?.hideProgress()
            }

            override fun onRequestSucceeded(response: UserNotificationSettingsQueryResponse) {
                // Once this is non-null the toggle and its learn-more row appear, and onInactive
                // will save the value.
                smartNotificationsOn = response.smartNotificationsOn
                updateSettingModels()
                viewDelegate?.hideProgress()
            }

        })
    }

    /**
     * All sections are removed first because updateSettingModels calls this on every rebuild;
     * without the removal, repeated responses would stack duplicate sections.
     */
    override fun bindSettings() {
        adapterBinder.adapter.removeAllSections()
        val notificationSettingSection = MenuSection(settingModels).apply {
            updateHeaderConfig(HeaderConfig(SectionHeaderDisplayConfig.IF_CONTENT,
                activity.getString(R.string.notification_settings_header)))
        }
        adapterBinder.bindModels(settingModels, mSettingActionListener, notificationSettingSection, null)
    }

    /**
     * Only the push, email and per-channel destinations map to fragments. The fragment tag is the
     * destination's toString.
     */
    override fun getNavController(): SettingsNavigationController = object : SettingsNavigationController {
        override fun navigateToSettingFragment(settingsDestination: SettingsDestination, bundle: Bundle) {
            var destinationFragment: TwitchDaggerFragment? = null
            when (settingsDestination) {
                SettingsDestination.PushNotifications -> destinationFragment =
                    MobileNotificationsSettingsFragment()
                SettingsDestination.EmailNotifications -> destinationFragment =
                    EmailNotificationsSettingsFragment()
                SettingsDestination.ChannelNotifications -> destinationFragment =
                    ChannelNotificationSettingsFragment()
                else -> {}
            }
            // Other destinations leave this null, so the tap does nothing.
            if (destinationFragment != null) {
                fragmentRouter.addOrRecreateFragmentWithDefaultTransitions(activity, destinationFragment,
                    settingsDestination.toString(), null)
            }
        }
    }

    override fun getPrefController(): SettingsPreferencesController = object : SettingsPreferencesController {
        // Whatever the toggle model, the value goes into smartNotificationsOn because this menu
        // has only one toggle. Nothing is saved until onInactive.
        override fun updatePreferenceBooleanState(toggleMenuModel: ToggleMenuModel, isOn: Boolean) {
            smartNotificationsOn = isOn
        }
    }

    override fun getToolbarTitle(): String = activity.getString(R.string.notifications)

    override fun onActive() {
        super.onActive()
        // The settings are fetched again on every activation, not only the first.
        getSettings()
    }

    override fun onInactive() {
        super.onInactive()
        // The value is sent only after a successful load, but it is sent on each inactivation even
        // if the user never changed it.
        if (smartNotificationsOn != null) {
            notificationsApi.setNotificationSetting("ALL", smartNotificationsOn!!, "smart")
        }
    }

    /**
     * Row order is smart toggle and learn-more (only once loaded), then the device row, then
     * email, then per-channel (only with follows). Example: the settings fetch failed and the user
     * follows channels, so the list is device, email and per-channel.
     */
    override fun updateSettingModels() {
        settingModels.clear()

        if (smartNotificationsOn != null) {
            settingModels.add(ToggleMenuModel(
                    activity.getString(R.string.smart_notification_setting_title),
                    activity.getString(R.string.smart_notification_setting_description),
                    toggleState = smartNotificationsOn!!))
            settingModels.add(InfoMenuModel(activity.getString(R.string.smart_notifications_learn_more),
                    backgroundColor = ContextCompat.getColor(activity, color.list_header_background),
                    clickListener = { webViewRouter.showWebViewActivity(activity, R.string.smart_notifications_help_url,
                            R.string.smart_notifications) }))
        }

        // Meta VR builds label the push-notification row differently; the destination is the same
        // either way.
        val mobileDeviceString = if (BuildConfigUtil.isMetaVrBuild()) {
            activity.getString(R.string.on_quest)
        } else {
            activity.getString(R.string.on_mobile)
        }
        settingModels.add(SubMenuModel(mobileDeviceString, destination = SettingsDestination.PushNotifications))
        settingModels.add(SubMenuModel(activity.getString(R.string.by_email), destination = SettingsDestination.EmailNotifications))

        if (hasFollowedChannels) {
            settingModels.add(SubMenuModel(
                    activity.getString(R.string.per_channel),
                    activity.getString(R.string.notification_settings_per_channel_description),
                    destination = SettingsDestination.ChannelNotifications))
        }

        // Rebinding at the end makes every rebuild, from either response, reach the adapter.
        bindSettings()
    }
}
