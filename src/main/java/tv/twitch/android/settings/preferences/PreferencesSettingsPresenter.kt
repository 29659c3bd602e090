/*
 * Supplies the rows of the preferences screen and saves their changes. updateSettingModels refills
 * the inherited settingModels list. A dropdown pick is saved and tracked inside the dropdown's own
 * callback. A toggle flip instead arrives through the controller that getPrefController returns,
 * which matches it by event name. Both paths write to AppSettingsManager first and then report to
 * SettingsTracker.
 */
package tv.twitch.android.settings.preferences

import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.provider.experiments.helpers.DiscoveryFeedExperiment
import tv.twitch.android.shared.preferences.AppSettingsManager
import tv.twitch.android.shared.preferences.AutoplaySetting
import tv.twitch.android.shared.settings.BaseSettingsPresenter
import tv.twitch.android.shared.settings.SettingsNavigationController
import tv.twitch.android.shared.settings.SettingsTracker
import tv.twitch.android.shared.ui.menus.SettingsPreferencesController
import tv.twitch.android.shared.ui.menus.core.MenuAdapterBinder
import tv.twitch.android.shared.ui.menus.dropdown.DropDownMenuModel
import tv.twitch.android.shared.ui.menus.togglemenu.ToggleMenuModel

/**
 * Builds the app preferences list: when videos autoplay and, where the feed can be muted, whether
 * the feed starts muted. Both values live in the app settings file.
 */
class PreferencesSettingsPresenter @Inject constructor(
    activity: FragmentActivity,
    adapterBinder: MenuAdapterBinder,
    settingsTracker: SettingsTracker,
    private val appSettingsManager: AppSettingsManager,
    private val discoveryFeedExperiment: DiscoveryFeedExperiment,
) : BaseSettingsPresenter(activity, adapterBinder, settingsTracker) {

    init {
        // Runs at construction, before any list is built, so the tracker has this screen's names
        // before either change path reports to it.
        settingsTracker.setScreenNames("settings", "preferences_settings")
    }

    /**
     * Clears first so that repeated calls rebuild the list instead of appending duplicates.
     */
    public override fun updateSettingModels() {
        settingModels.clear()
        // One array feeds the adapter, the selected index and the callback. A spinner position
        // therefore equals an index into it.
        val autoplayOptions = AutoplaySetting.values()
        // AutoplaySetting's toString is its display text, which the plain adapter shows.
        settingModels.add(
            DropDownMenuModel(
                ArrayAdapter(
                    activity,
                    tv.twitch.android.core.resources.R.layout.twitch_spinner_dropdown_item,
                    autoplayOptions
                ),
                autoplayOptions.indexOf(appSettingsManager.autoplaySetting),
                activity.getString(R.string.autoplay_videos),
                null,
                null,
                null
            ) { _, position ->
                val setting = autoplayOptions[position]
                // The position maps back through the same array: position 1 becomes
                // autoplayOptions[1], which is saved and then tracked by its key.
                appSettingsManager.setAutoPlaySetting(setting)
                settingsTracker.trackChangeAutoplaySetting(setting.key)
            }
        )

        // Without mute support no toggle row exists, so no event can reach the controller and the
        // stored mute value is left as it is.
        if (discoveryFeedExperiment.isMuteEnabled) {
            settingModels.add(
                ToggleMenuModel(
                    primaryText = activity.getString(R.string.mute_feed_by_default),
                    toggleState = appSettingsManager.muteFeedByDefault,
                    eventName = MUTE_FEED_BY_DEFAULT_EVENT
                )
            )
        }
    }

    override fun getPrefController(): SettingsPreferencesController {
        return object : SettingsPreferencesController {
            override fun updatePreferenceBooleanState(toggleMenuModel: ToggleMenuModel, isChecked: Boolean) {
                // Only the row built above carries this event name. A toggle with any other name
                // is ignored and nothing is saved.
                if (toggleMenuModel.eventName == MUTE_FEED_BY_DEFAULT_EVENT) {
                    appSettingsManager.muteFeedByDefault = isChecked
                    settingsTracker.toggleMuteFeedByDefault(isChecked)
                }
            }
        }
    }

    /**
     * No row here opens another screen.
     */
    override fun getNavController(): SettingsNavigationController? = null

    override fun getToolbarTitle(): String = activity.getString(R.string.preferences)

    companion object {
        // The toggle row and the controller's check both use this constant. If the two names
        // differed, toggles would go unsaved.
        private const val MUTE_FEED_BY_DEFAULT_EVENT = "mute_feed_by_default"
    }
}
