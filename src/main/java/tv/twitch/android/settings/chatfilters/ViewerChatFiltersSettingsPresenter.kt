/*
 * Builds and handles the viewer chat filter settings screen: one master switch, an info row, and
 * four category switches for identity, sexually explicit, aggressive and profanity filtering.
 * updateSettingModels reads every value from ChatFiltersPreferenceFile to build the rows, and the
 * controller from getPrefController writes toggle changes back to that same file. After each
 * change the whole filter state is reported to ChatFiltersTracker together with the injected entry
 * point. Only a master switch change rebuilds and rebinds the rows, because the category switches'
 * enabled state depends on it.
 */
package tv.twitch.android.settings.chatfilters

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.resources.R.color
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.chat.settings.tracking.ChatFiltersTracker
import tv.twitch.android.shared.preferences.chatfilters.ChatFiltersPreferenceFile
import tv.twitch.android.shared.settings.BaseSettingsPresenter
import tv.twitch.android.shared.settings.SettingsNavigationController
import tv.twitch.android.shared.settings.SettingsTracker
import tv.twitch.android.shared.ui.menus.SettingsPreferencesController
import tv.twitch.android.shared.ui.menus.core.MenuAdapterBinder
import tv.twitch.android.shared.ui.menus.infomenu.InfoMenuModel
import tv.twitch.android.shared.ui.menus.togglemenu.ToggleMenuModel

/**
 * entrypoint is passed to every tracking call so reported changes can be told apart by the
 * screen's caller.
 */
class ViewerChatFiltersSettingsPresenter @Inject constructor(
    activity: FragmentActivity,
    adapterBinder: MenuAdapterBinder,
    settingsTracker: SettingsTracker,
    private val chatFiltersTracker: ChatFiltersTracker,
    private val chatFiltersPreferenceFile: ChatFiltersPreferenceFile,
    @Named("EntryPoint") private val entrypoint: String
) : BaseSettingsPresenter(activity, adapterBinder, settingsTracker) {

    /**
     * No navigation controller is supplied; every row built here is either a toggle or an info
     * row.
     */
    override fun getNavController(): SettingsNavigationController? = null

    /**
     * A new anonymous controller is created on each call; it holds no state of its own, since
     * everything it reads or writes lives in chatFiltersPreferenceFile.
     */
    override fun getPrefController(): SettingsPreferencesController = object : SettingsPreferencesController {
            override fun updatePreferenceBooleanState(toggleMenuModel: ToggleMenuModel, isChecked: Boolean) {
                // Only the five filter preferences are handled; any other preference changes
                // nothing in the file but still reaches the tracking call and the flag update
                // below.
                when (toggleMenuModel.settingsPref) {
                    SettingsPreferencesController.SettingsPreference.FilterRiskyChatMessages -> {
                        chatFiltersPreferenceFile.chatFiltersEnabled = isChecked

                        // The first time the master switch is turned on, all four categories are
                        // switched on. On a fresh install, turning the master on sets all four to
                        // true. If the user then turns profanity off and cycles the master off and
                        // on, profanity stays off because hasChatFiltersBeenToggled is already
                        // true.
                        if (isChecked && !chatFiltersPreferenceFile.hasChatFiltersBeenToggled) {
                            chatFiltersPreferenceFile.filterIdentityLanguage = true
                            chatFiltersPreferenceFile.filterSexuallyExplicitLanguage = true
                            chatFiltersPreferenceFile.filterAggressiveLanguage = true
                            chatFiltersPreferenceFile.filterProfanity = true
                        }

                        // The rows are rebuilt and rebound so the four category toggles pick up
                        // the new isEnabled value and any defaults written just above. Category
                        // changes skip this step because their own row already shows the new
                        // state.
                        updateSettingModels()
                        bindSettings()
                    }
                    SettingsPreferencesController.SettingsPreference.FilterIdentityLanguage -> {
                        chatFiltersPreferenceFile.filterIdentityLanguage = isChecked
                    }
                    SettingsPreferencesController.SettingsPreference.FilterSexuallyExplicitLanguage -> {
                        chatFiltersPreferenceFile.filterSexuallyExplicitLanguage = isChecked
                    }
                    SettingsPreferencesController.SettingsPreference.FilterAggressiveLanguage -> {
                        chatFiltersPreferenceFile.filterAggressiveLanguage = isChecked
                    }
                    SettingsPreferencesController.SettingsPreference.FilterProfanity -> {
                        chatFiltersPreferenceFile.filterProfanity = isChecked
                    }
                    else -> {}
                }
                // The tracker receives a snapshot read after the write, so it reports the state as
                // it now is rather than the single value that changed.
                chatFiltersTracker.chatFiltersChanged(chatFiltersPreferenceFile.getChatFiltersSettings(), entrypoint)
                // The flag is set after every call, including category changes and unhandled
                // preferences. As a result, the defaulting above runs only while no toggle has yet
                // gone through this controller.
                chatFiltersPreferenceFile.hasChatFiltersBeenToggled = true
            }
        }

    override fun getToolbarTitle(): String = activity.getString(R.string.chat_filters_settings_header)

    /**
     * The list is cleared and refilled in a fixed order: the master toggle, then the info row,
     * then the four category toggles. That keeps repeated calls from duplicating rows.
     */
    override fun updateSettingModels() {
        settingModels.clear()

        settingModels.add(
            ToggleMenuModel(
                primaryText = activity.getString(R.string.chat_filters_switch),
                settingsPref = SettingsPreferencesController.SettingsPreference.FilterRiskyChatMessages,
                toggleState = chatFiltersPreferenceFile.chatFiltersEnabled,
            )
        )

        // This info row has no title and uses the list header background, so the description reads
        // as a header above the category toggles.
        settingModels.add(
            InfoMenuModel(
                title = null,
                description = activity.getString(R.string.chat_filters_description),
                backgroundColor = ContextCompat.getColor(activity, color.list_header_background)
            )
        )

        // Each category toggle keeps its stored value but is disabled while the master switch is
        // off. Turning filtering off therefore never erases the user's per-category choices.
        settingModels.add(
            ToggleMenuModel(
                primaryText = activity.getString(R.string.chat_filters_identity_switch),
                secondaryText = activity.getString(R.string.chat_filters_identity_description),
                settingsPref = SettingsPreferencesController.SettingsPreference.FilterIdentityLanguage,
                toggleState = chatFiltersPreferenceFile.filterIdentityLanguage,
                isEnabled = chatFiltersPreferenceFile.chatFiltersEnabled
            )
        )

        settingModels.add(
            ToggleMenuModel(
                primaryText = activity.getString(R.string.chat_filters_sexual_switch),
                secondaryText = activity.getString(R.string.chat_filters_sexual_description),
                settingsPref = SettingsPreferencesController.SettingsPreference.FilterSexuallyExplicitLanguage,
                toggleState = chatFiltersPreferenceFile.filterSexuallyExplicitLanguage,
                isEnabled = chatFiltersPreferenceFile.chatFiltersEnabled
            )
        )

        settingModels.add(
            ToggleMenuModel(
                primaryText = activity.getString(R.string.chat_filters_aggressive_switch),
                secondaryText = activity.getString(R.string.chat_filters_aggressive_description),
                settingsPref = SettingsPreferencesController.SettingsPreference.FilterAggressiveLanguage,
                toggleState = chatFiltersPreferenceFile.filterAggressiveLanguage,
                isEnabled = chatFiltersPreferenceFile.chatFiltersEnabled
            )
        )

        settingModels.add(
            ToggleMenuModel(
                primaryText = activity.getString(R.string.chat_filters_profanity_switch),
                secondaryText = activity.getString(R.string.chat_filters_profanity_description),
                settingsPref = SettingsPreferencesController.SettingsPreference.FilterProfanity,
                toggleState = chatFiltersPreferenceFile.filterProfanity,
                isEnabled = chatFiltersPreferenceFile.chatFiltersEnabled
            )
        )
    }

}
