/*
 * Presents the mobile notification settings screen: each time it becomes active it fetches the
 * user's push settings, builds a push section (unless on a Meta VR build) and an in-app section,
 * and binds them. Toggle taps arrive through the preferences controller. In-app changes go
 * straight to AppSettingsManager, while push changes only edit the local settings map. That map is
 * sent to the notifications API when the screen becomes inactive. The settings map and the
 * sections list are shared by all of these paths, and updateSettingModels must run before
 * bindSettings for a change to appear on screen.
 */
package tv.twitch.android.settings.notifications

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.adapters.HeaderConfig
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.network.graphql.GraphQlCallback
import tv.twitch.android.shared.notifications.pub.INotificationsApi
import tv.twitch.android.shared.notifications.pub.INotificationsPermissionsHelper
import tv.twitch.android.shared.notifications.pub.NotificationSettingsFetcher
import tv.twitch.android.shared.notifications.pub.UserNotificationSettingsQueryResponse
import tv.twitch.android.shared.preferences.AppSettingsManager
import tv.twitch.android.shared.settings.BaseSettingsPresenter
import tv.twitch.android.shared.settings.SettingsNavigationController
import tv.twitch.android.shared.settings.SettingsTracker
import tv.twitch.android.shared.ui.menus.SettingsPreferencesController
import tv.twitch.android.shared.ui.menus.core.MenuModel
import tv.twitch.android.shared.ui.menus.core.MenuSection
import tv.twitch.android.shared.ui.menus.core.SectionedMenuAdapterBinder
import tv.twitch.android.shared.ui.menus.togglemenu.ToggleMenuModel
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.StringUtils
import tv.twitch.android.util.ToastUtil

class MobileNotificationsSettingsPresenter @Inject constructor(
    activity: FragmentActivity,
    adapterBinder: SectionedMenuAdapterBinder,
    settingsTracker: SettingsTracker,
    private val notificationsApi: INotificationsApi,
    private val toastUtil: ToastUtil,
    private val appSettingsManager: AppSettingsManager,
    private val twitchAccountManager: TwitchAccountManager,
    private val notificationSettingsFetcher: NotificationSettingsFetcher,
    private val notificationSettingsUtil: NotificationSettingsUtil,
    private val notificationsPermissionsHelper: INotificationsPermissionsHelper,
) : BaseSettingsPresenter(activity, adapterBinder, settingsTracker) {

    /**
     * Taken from the fetch response; when true, the LIVE toggle is built with a smart
     * notifications pill.
     */
    var smartNotificationsOn: Boolean? = null
    private var navController: SettingsNavigationController? = null

    /**
     * Rebuilt in place by updateSettingModels and passed by reference to the binder, so it must be
     * refilled before each bindSettings call.
     */
    private val sections = mutableListOf<MenuSection>()
    /**
     * Event key to enabled flag, taken from the fetch response. It stays null until a fetch
     * succeeds, and while null no push section is built and onInactive saves nothing.
     */
    private var settings: HashMap<String, Boolean>? = null

    override fun bindSettings() {
        (adapterBinder as SectionedMenuAdapterBinder)
            .bindSections(sections, mSettingActionListener)
    }

    override fun getNavController(): SettingsNavigationController? {
        return navController
    }

    override fun getPrefController(): SettingsPreferencesController {
        return object : SettingsPreferencesController {
            /**
             * Handles every toggle tap on this screen, branching first on settingsPref and then on
             * eventName, so one model can take both paths.
             */
            override fun updatePreferenceBooleanState(model: ToggleMenuModel, selected: Boolean) {
                when (model.settingsPref) {
                    // The in-app setting is persisted immediately, then the sections are rebuilt
                    // so the toggle shows the stored value.
                    SettingsPreferencesController.SettingsPreference.InAppAll -> {
                        settingsTracker.toggleIndividualNotification("inapp_notifications_switch", selected, "mobile_notification")
                        appSettingsManager.showAllInappNotifications = selected
                        updateSettingModels()
                        bindSettings()
                    }
                    else -> {}
                }
                model.eventName?.let { eventName ->
                    if (selected && !NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                        notificationsPermissionsHelper.showSystemNotificationsDisabledDialog(activity)
                    }
                    settingsTracker.toggleIndividualNotification(eventName, selected, "mobile_notification")
                    // Only the local map changes here; the server sees it when onInactive runs,
                    // and if no fetch has succeeded the change is dropped.
                    settings?.put(eventName, selected)
                    // The master toggle drives isEnabled of every per-event toggle, so flipping it
                    // rebuilds the list: with ALL false, LIVE and the others render disabled.
                    if (StringUtils.equals(eventName, "ALL")) {
                        settingsTracker.togglePushNotifications(selected)
                        updateSettingModels()
                        bindSettings()
                    }
                }
            }
        }
    }

    override fun getToolbarTitle(): String {
        return if (BuildConfigUtil.isMetaVrBuild()) activity.getString(R.string.quest_settings) else activity.getString(R.string.mobile_settings)
    }

    override fun onActive() {
        super.onActive()

        notificationsPermissionsHelper.maybeShowPermissionsDialog(activity, true, true, true)
        // Refetches on every activation, replacing any local edits not yet saved.
        getSettings()
    }

    override fun onInactive() {
        // Saves only when a fetch has filled the map, then derives the account-level flag from it.
        settings?.let { settings ->
            notificationsApi.setNotificationSettings("push", settings)
            // Both keys must be exactly true: ALL true and LIVE false gives false, and a missing
            // LIVE key reads as null and also gives false.
            val pushNotificationsEnabled = settings["ALL"] == true && settings["LIVE"] == true
            twitchAccountManager.setPushNotificationsEnabled(pushNotificationsEnabled)
        }
        super.onInactive()
    }

    override fun updateSettingModels() {
        // Cleared first so repeated rebuilds do not stack duplicate sections.
        sections.clear()

        // add notification models
        val pushNotificationModels = ArrayList<MenuModel>()
        // the "ALL" setting tells whether push notifications are on
        val pushNotificationEnabled = settings?.get("ALL")

         // Without an ALL key, for example before the first fetch, no push toggles are built at
         // all.
         pushNotificationEnabled?.let { checkedParam ->
             pushNotificationSettings(pushNotificationModels, checkedParam)
             getAllEventNotificationToggle(pushNotificationModels, checkedParam)

             val pushNotificationsSection = MenuSection(pushNotificationModels).apply {
                  updateHeaderConfig(HeaderConfig(
                      headerMode = SectionHeaderDisplayConfig.IF_CONTENT,
                      titleText = activity.getString(R.string.push_notifications)
                 ))
             }

            // On Meta VR builds the push models are built but the section is not shown, leaving
            // only the in-app section.
            if (!BuildConfigUtil.isMetaVrBuild()) {
                sections.add(pushNotificationsSection)
            }
        }

        // add in-app notification settings
        val inappSettings = arrayListOf<MenuModel>(
            ToggleMenuModel(
                primaryText = activity.getString(R.string.in_app_setting_toggle),
                toggleState = appSettingsManager.showAllInappNotifications,
                settingsPref = SettingsPreferencesController.SettingsPreference.InAppAll
            )
        )
        // The in-app section is added on every rebuild, whether or not settings have loaded.
        sections.add(MenuSection(inappSettings).apply {
            updateHeaderConfig(HeaderConfig(
                headerMode = SectionHeaderDisplayConfig.IF_CONTENT,
                titleText = activity.getString(R.string.in_app_notifications)
            ))
        })
    }

    /**
     * Called after the per-event toggles are added, so the master toggle sits at the end of the
     * push section.
     */
    private fun getAllEventNotificationToggle(pushNotificationModels: ArrayList<MenuModel>, checkedParam: Boolean) {
        pushNotificationModels.add(
            ToggleMenuModel(
                primaryText = activity.getString(R.string.push_setting_toggle),
                toggleState = checkedParam,
                eventName = "ALL"
            )
        )
    }

    /**
     * Walks pushSettings in its declared order, showing a key only if the fetched map has a value
     * for it and both a title and a description resource exist. Each toggle is disabled whenever
     * ALL is off.
     */
    private fun pushNotificationSettings(pushNotificationModels: ArrayList<MenuModel>, checkedParam: Boolean) {
        notificationSettingsUtil.pushSettings.forEach { pushSetting ->
            settings?.get(pushSetting)?.let { value ->
                NullableUtils.ifNotNull(notificationSettingsUtil.eventToTitleResMap[pushSetting], notificationSettingsUtil.eventToDescriptionResMap[pushSetting]) { titleRes, descriptionRes ->
                    if (pushSetting == "LIVE" && smartNotificationsOn == true) {
                        pushNotificationModels.add(
                            ToggleMenuModel(
                                primaryText = activity.getString(titleRes),
                                secondaryText = activity.getString(descriptionRes),
                                toggleState = value,
                                isEnabled = checkedParam,
                                eventName = pushSetting,
                                pillText = activity.getString(R.string.smart_notifications)
                            )
                        )
                    } else {
                        pushNotificationModels.add(
                            ToggleMenuModel(
                                primaryText = activity.getString(titleRes),
                                secondaryText = activity.getString(descriptionRes),
                                toggleState = value,
                                isEnabled = checkedParam,
                                eventName = pushSetting
                            )
                        )
                    }
                }
            }
        }
    }

    private fun getSettings() {
        // The progress indicator is hidden on both callback paths.
        viewDelegate?.showProgress()
        notificationSettingsFetcher.getNotificationSettings(object : GraphQlCallback<UserNotificationSettingsQueryResponse> {
            // On failure the previous settings map, possibly null, is kept and the screen is not
            // rebuilt.
            override fun onRequestFailed() {
                viewDelegate?.hideProgress()
                toastUtil.showToast(R.string.network_error)
            }

            override fun onRequestSucceeded(response: UserNotificationSettingsQueryResponse) {
                // The map and smart flag are stored before the rebuild because updateSettingModels
                // reads both.
                settings = response.pushSettings
                smartNotificationsOn = response.smartNotificationsOn
                updateSettingModels()
                bindSettings()
                viewDelegate?.hideProgress()
            }
        })
    }
}
