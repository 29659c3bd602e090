/*
 * Loads the user's email notification settings when the screen becomes active and keeps them in a
 * mutable map keyed by event name. It turns that map into per-event toggle rows, a master "ALL"
 * toggle and a footer message. Each toggle change writes into the map right away, and the "ALL"
 * toggle also rebuilds and rebinds every row. The map is sent back through the notifications API
 * under "email" only when the presenter goes inactive, so all edits made while the screen is open
 * go out in a single save.
 */
package tv.twitch.android.settings.notifications

import androidx.fragment.app.FragmentActivity
import java.util.HashMap
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.network.graphql.GraphQlCallback
import tv.twitch.android.shared.notifications.pub.INotificationsApi
import tv.twitch.android.shared.notifications.pub.NotificationSettingsFetcher
import tv.twitch.android.shared.notifications.pub.UserNotificationSettingsQueryResponse
import tv.twitch.android.shared.settings.BaseSettingsPresenter
import tv.twitch.android.shared.settings.SettingsNavigationController
import tv.twitch.android.shared.settings.SettingsTracker
import tv.twitch.android.shared.ui.menus.SettingsPreferencesController
import tv.twitch.android.shared.ui.menus.core.MenuAdapterBinder
import tv.twitch.android.shared.ui.menus.message.MenuMessageModel
import tv.twitch.android.shared.ui.menus.togglemenu.ToggleMenuModel
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.StringUtils
import tv.twitch.android.util.ToastUtil

class EmailNotificationsSettingsPresenter @Inject constructor(activity: FragmentActivity,
                                                              adapterBinder: MenuAdapterBinder,
                                                              settingsTracker: SettingsTracker,
                                                              private val notificationsApi: INotificationsApi,
                                                              private val toastUtil: ToastUtil,
                                                              private val notificationsSettingsFetcher: NotificationSettingsFetcher,
                                                              private val notificationSettingsUtil: NotificationSettingsUtil) : BaseSettingsPresenter(activity, adapterBinder, settingsTracker) {
    /**
     * Stays null until a fetch succeeds. While it is null, toggles are still tracked but not
     * recorded, and onInactive sends nothing.
     */
    private var settings: HashMap<String, Boolean>? = null
    /**
     * Taken from the same response. It is read only to decide whether the "LIVE" row gets the
     * smart-notifications label, and a null value counts as off.
     */
    internal var smartNotificationsOn: Boolean? = null

    override fun getPrefController(): SettingsPreferencesController = object : SettingsPreferencesController {
            override fun updatePreferenceBooleanState(toggleMenuModel: ToggleMenuModel, isOn: Boolean) {
                // A toggle whose model has no eventName is ignored completely, including tracking.
                toggleMenuModel.eventName?.let { eventName ->
                    settingsTracker.toggleIndividualNotification(eventName, isOn, "email_notification")
                    settings?.apply {
                        this[eventName] = isOn
                    }
                    // Only the master toggle needs a rebuild, because every event row's isEnabled
                    // comes from the "ALL" entry. For example, switching ALL off keeps each
                    // event's stored value but disables its row.
                    if (StringUtils.equals(eventName, "ALL")) {
                        settingsTracker.toggleEmailNotifications(isOn)
                        updateSettingModels()
                        bindSettings()
                    }
                }

            }
        }

    /**
     * Appends the master row instead of returning it. Its "ALL" eventName is what the preference
     * controller matches on.
     */
    private fun getAllEventNotificationToggle(isEnabled: Boolean) {
        settingModels.add(ToggleMenuModel(activity.getString(R.string.email_setting_toggle), toggleState = isEnabled, eventName = "ALL"))
    }

    override fun getToolbarTitle(): String = activity.getString(R.string.email_settings)

    override fun getNavController(): SettingsNavigationController? = null

    override fun onActive() {
        super.onActive()

        // The map is refetched each time the screen becomes active, replacing the one from the
        // previous visit.
        getSettings()
    }

    override fun onInactive() {
        // Saving happens here rather than on each toggle. If no fetch succeeded, settings is null
        // and no request is made.
        settings?.apply { notificationsApi.setNotificationSettings("email", this) }
        super.onInactive()
    }

    private fun getSettings() {
        // Progress is hidden on both the success path and the failure path below.
        viewDelegate?.showProgress()

        val callback = object : GraphQlCallback<UserNotificationSettingsQueryResponse> {
            // If this is the first load, settings stays null, so no rows are built and onInactive
            // saves nothing.
            override fun onRequestFailed() {
                viewDelegate?.hideProgress()
                toastUtil.showToast(R.string.network_error)
            }

            override fun onRequestSucceeded(response: UserNotificationSettingsQueryResponse) {
                // Both fields must be assigned before updateSettingModels runs, because it reads
                // both of them.
                settings = response.emailSettings
                smartNotificationsOn = response.smartNotificationsOn

                updateSettingModels()
                bindSettings()
                viewDelegate?.hideProgress()
            }
        }
        notificationsSettingsFetcher.getNotificationSettings(callback)
    }

    /**
     * Rows are built in this order: event rows, then the master toggle, then the footer. Without
     * an "ALL" entry the list stays empty. For example, the map {ALL=false, LIVE=true} gives a
     * LIVE row that is on but disabled, an ALL row that is off, and the footer.
     */
    override fun updateSettingModels() {
        settingModels.clear()

        settings?.get("ALL")?.let { settingsOn ->
            pushNotificationSettings(settingsOn)
            getAllEventNotificationToggle(settingsOn)
            settingModels.add(MenuMessageModel(activity.getString(R.string.email_settings_footer)))
        }
    }

    private fun pushNotificationSettings(settingsOn: Boolean) {
        val emailNotificationList = notificationSettingsUtil.emailSettings

        // Row order follows notificationSettingsUtil.emailSettings, not the map's order. Events
        // that are missing from the map get no row.
        for (eventName in emailNotificationList) {
            settings?.get(eventName)?.let { toggled ->
                val eventToTitleResMap = notificationSettingsUtil.eventToTitleResMap
                val eventToDescriptionResMap = notificationSettingsUtil.eventToDescriptionResMap
                NullableUtils.ifNotNull(eventToTitleResMap[eventName], eventToDescriptionResMap[eventName])
                                { titleRes, descriptionRes ->
                                    // Live events get a smart-notifications label while that feature is on
                                    if (eventName == "LIVE" && smartNotificationsOn == true) {
                                        // isEnabled ties each event row to the master toggle's
                                        // value passed in as settingsOn.
                                        settingModels.add(ToggleMenuModel(
                                                activity.getString(titleRes),
                                                activity.getString(descriptionRes),
                                                toggleState = toggled,
                                                isEnabled = settingsOn,
                                                eventName = eventName,
                                                auxiliaryText = activity.getString(R.string.smart_notifications)))
                                    } else {
                                        settingModels.add(ToggleMenuModel(
                                                activity.getString(titleRes),
                                                activity.getString(descriptionRes),
                                                toggleState = toggled,
                                                isEnabled = settingsOn,
                                                eventName = eventName))
                                    }
                                }
            }
        }
    }
}
